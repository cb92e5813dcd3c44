/*
 * An immutable pair of library name and version, both required to be non-null. Equality and
 * hashing are based on those two values, and equals accepts any LibraryVersionInfo.
 */
package libversion;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryVersionInfo {

  public final String libraryName;
  public final String version;

  @Override
  public final String toString() {
    return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
  }

  public LibraryVersion(String libraryName, String version){
    // Checked in order, so a null name is reported even when the version is also null.
    if (libraryName == null) {
       throw new NullPointerException("Null libraryName");
    } else {
      this.libraryName = libraryName;
      if (version == null) {
        throw new NullPointerException("Null version");
      } else {
        this.version = version;
      }
    }
  }

  @Nonnull
  @Override
  public final String getLibraryName() {
    return this.libraryName;
  }

  @Nonnull
  @Override
  public final String getVersion() {
    return this.version;
  }

  @Override
  public final boolean equals(Object o) {
    if(o == this) {
      return true;
    }else if(!(o instanceof LibraryVersionInfo)){
      return false;
    }else {
      LibraryVersionInfo lv = (LibraryVersionInfo)o;
      // Compares through the getters, so any LibraryVersionInfo implementation with an equal name
      // and version counts as equal.
      return !this.libraryName.equals(lv.getLibraryName()) ? false : this.version.equals(lv.getVersion());
    }
  }

  @Override
  public final int hashCode() {
    // Mixes both strings with the multiplier 1000003. It uses only the fields equals compares, so
    // equal objects get equal hashes.
    return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
  }
}
