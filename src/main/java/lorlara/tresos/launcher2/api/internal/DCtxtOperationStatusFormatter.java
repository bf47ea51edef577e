/*
 * Formats operation status parameters: a DCtxt context is resolved to its node through
 * ContextHelper and that node goes to the inherited node formatting, while any other parameter
 * reaches the superclass unchanged.
 */
package lorlara.tresos.launcher2.api.internal;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.launcher2.data.NodeOperationStatusFormatter;

public class DCtxtOperationStatusFormatter extends NodeOperationStatusFormatter {
    public boolean canFormatParameter(Object parameter) {
        return parameter instanceof DCtxt;
    }

    @Override
    public String formatParameter(Object parameter, boolean localized,
            boolean brief) {
        // Swapping the context for its node lets the superclass's node handling produce the text.
        if (parameter instanceof DCtxt)
            parameter = ContextHelper.getNode((DCtxt) parameter);
        return super.formatParameter(parameter, localized, brief);
    }

    @Override
    public String enrichFormatParameter(Object parameter, boolean localized,
            boolean brief) {
        if (parameter instanceof DCtxt)
            parameter = ContextHelper.getNode((DCtxt) parameter);
        return super.enrichFormatParameter(parameter, localized, brief);
    }
}
