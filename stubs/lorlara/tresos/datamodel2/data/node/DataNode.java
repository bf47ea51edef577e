// Stand-in for the host application: a node of the configuration data, held in memory.
package lorlara.tresos.datamodel2.data.node;

import java.util.ArrayList;
import java.util.List;

public class DataNode implements IDataNode {
    private final DataNode m_parent;
    private final String m_name;
    private final String m_value;
    private final List<IDataNode> m_children = new ArrayList<IDataNode>();

    /** Creates the node and hangs it below its parent. */
    public DataNode(DataNode parent, String name, String value) {
        m_parent = parent;
        m_name = name;
        m_value = value;
        if (parent != null) {
            parent.m_children.add(this);
        }
    }

    public INode getParent() {
        return m_parent;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    public List<IDataNode> getChildren() {
        return m_children;
    }
}
