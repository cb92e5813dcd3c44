/*
 * A component factory that, on each create call, takes a Context from the container, asks the
 * VersionProvider for a version, and wraps it with the fixed library name in a new LibraryVersion.
 */
package libversion;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {

  public final String libraryName;
  public final LibraryVersionComponents.VersionProvider versionProvider;

  @Override
  public final Object create(ComponentContainer container) {
    // providedComponent declares Context as a required dependency, which is what makes it
    // available here.
    Context context = container.get(Context.class);
    String version = this.versionProvider.provideVersion(context);
    // A null version from the provider makes the LibraryVersion constructor throw
    // NullPointerException.
    return new LibraryVersion(this.libraryName, version);
  }

  public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }
}
