// Stand-in for the host application: a context on one node of the configuration data.
package lorlara.tresos.datamodel2.api.model;

import lorlara.tresos.datamodel2.data.node.IDataNode;

public class DCtxt {
    /** The context's options, as bits. */
    public final Options opt = new Options();

    private final IDataNode m_node;

    public DCtxt(IDataNode node) {
        m_node = node;
    }

    public DCtxt(IDataNode node, int options) {
        this(node);
        opt.setOptions(options);
    }

    public IDataNode getNode() {
        return m_node;
    }

    /** @return true when the context has a node */
    public boolean isValid() {
        return m_node != null;
    }

    public static class Options {
        private int m_options;

        public void setOptions(int options) {
            m_options = options;
        }
    }
}
