// Stand-in for the host application: a node of the configuration data.
package lorlara.tresos.datamodel2.data.node;

import java.util.List;

public interface IDataNode extends INode {
    /** @return the node's value, null for a container */
    String getValue();

    List<IDataNode> getChildren();
}
