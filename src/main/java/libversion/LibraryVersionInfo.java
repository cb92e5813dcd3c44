package libversion;

/**
 * A library's name and version; LibraryVersionComponents registers LibraryVersion under this type.
 */
public abstract class LibraryVersionInfo {

  public abstract String getLibraryName();

  public abstract String getVersion();
}
