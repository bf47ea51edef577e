// Stand-in for the host application: a plug-in that takes part in the host's start.
package lorlara.tresos.launcher2.startup;

public interface IStartup {
    void run(boolean gui);
}
