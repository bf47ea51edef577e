// Stand-in for the host application: internal access to a context.
package lorlara.tresos.datamodel2.api.model.internal;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.INode;

public class ContextHelper {
    /** @return the node of the context */
    public static INode getNode(DCtxt context) {
        return context.getNode();
    }
}
