// Stand-in for the host application: formats one kind of status parameter for messages.
package lorlara.tresos.lib2.util;

public interface IOperationStatusFormatter {
    boolean canFormatParameter(Object parameter);

    String formatParameter(Object parameter, boolean localized, boolean brief);

    String enrichFormatParameter(Object parameter, boolean localized, boolean brief);
}
