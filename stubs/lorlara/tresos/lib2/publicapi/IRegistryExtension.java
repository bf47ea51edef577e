// Stand-in for the host application: a plug-in's addition to one of the host's registries.
package lorlara.tresos.lib2.publicapi;

public interface IRegistryExtension {
    /** @return the host registry that this extension adds registrations to */
    Class getExtendedRegistry();

    /** Called by the host at start: reads the plug-in's registrations. */
    void loadRegistrations();
}
