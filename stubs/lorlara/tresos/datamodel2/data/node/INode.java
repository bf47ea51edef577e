// Stand-in for the host application: a node of the configuration data or its schema.
package lorlara.tresos.datamodel2.data.node;

public interface INode {
    INode getParent();

    String getName();

    /** @return the names from the root down to this node, each after a "/" */
    default String getPath() {
        return (getParent() == null ? "" : getParent().getPath()) + "/" + getName();
    }
}
