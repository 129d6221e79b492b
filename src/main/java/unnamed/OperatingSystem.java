/*
 * Two-value labeled enum for the host system. detect returns WINDOWS when the os.name property
 * starts with "Windows", and UNIX otherwise, including when the property is missing.
 */
package unnamed;

public final class OperatingSystem extends LabeledEnum {
  private static final long serialVersionUID = 1l;

  public static final OperatingSystem
      WINDOWS = new OperatingSystem(0, "Windows"),
      UNIX = new OperatingSystem(1, "Unix");

  public OperatingSystem(int id, String name) {
    super(id, name);
  }

  public static final OperatingSystem detect() {
    String osName = System.getProperty("os.name");
    return osName != null && osName.startsWith("Windows") ? WINDOWS : UNIX;
  }
}
