// Stand-in for the host application: formats a node parameter of a status as its path.
package lorlara.tresos.launcher2.data;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.IOperationStatusFormatter;

public class NodeOperationStatusFormatter implements IOperationStatusFormatter {
    public boolean canFormatParameter(Object parameter) {
        return parameter instanceof INode;
    }

    /** @return a node's path, anything else as its string */
    public String formatParameter(Object parameter, boolean localized, boolean brief) {
        return parameter instanceof INode ? ((INode) parameter).getPath() : String.valueOf(parameter);
    }

    public String enrichFormatParameter(Object parameter, boolean localized, boolean brief) {
        return formatParameter(parameter, localized, brief);
    }
}
