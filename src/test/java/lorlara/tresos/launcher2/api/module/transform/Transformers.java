/*
 * Module transformers that each drive one path of a transformation run. Recorder stores its
 * arguments and the values it reads back from its base class in public fields, Failing ends with
 * false, Throwing ends with an IllegalStateException, and Nested asks for a second transformation.
 * Recorder and Nested publish their results through static fields, which all instances share and
 * which keep their values until a later run overwrites them.
 */
package lorlara.tresos.launcher2.api.module.transform;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.ByteArrayOutputStream;

/** A caller's module transformers, registered in the tests' workspace. */
public class Transformers {
    /** Records what it is given and what it can see of its registration. */
    public static class Recorder extends AbstractModuleTransformer {
        /**
         * Points to the recorder whose doTransform ran most recently, and stays set after that run
         * ends.
         */
        public static Recorder last;
        public ModuleDescription source;
        public ModuleDescription target;
        public DCtxt context;
        public String id;
        public int type;
        public String[] transformations;
        public final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public boolean doTransform(ModuleDescription source, ModuleDescription target, DCtxt context) {
            last = this;
            this.source = source;
            this.target = target;
            this.context = context;
            id = getId();
            type = getType();
            transformations = getTransformations();
            // Adds one INFO entry whose {0} is filled with the id just read back.
            addStatus(new APIOperationStatus(OperationStatus.INFO, "recorded {0}", id));
            // Whatever printErrors writes into out stays in that buffer, where a test can read it
            // after the run.
            printErrors(out, null);
            return true;
        }
    }

    public static class Failing extends AbstractModuleTransformer {
        public boolean doTransform(ModuleDescription source, ModuleDescription target, DCtxt context) {
            return false;
        }
    }

    public static class Throwing extends AbstractModuleTransformer {
        public boolean doTransform(ModuleDescription source, ModuleDescription target, DCtxt context) {
            throw new IllegalStateException("boom");
        }
    }

    /** Asks for the transformation in {@link #asks}, first whether it can, then to run it. */
    public static class Nested extends AbstractModuleTransformer {
        public static String asks;
        public static boolean could;
        public static boolean ran;

        public boolean doTransform(ModuleDescription source, ModuleDescription target, DCtxt context) {
            // Set before runTransformer is called, so could keeps the answer even when the run
            // then returns false or throws.
            could = canTransform(asks);
            ran = runTransformer(asks);
            return ran;
        }
    }
}
