// Stand-in for the host application: a node of the schema of the configuration data.
package lorlara.tresos.datamodel2.data.node;

public interface ISchemaNode extends INode {
}
