/*
 * Builds components that each contribute one LibraryVersionInfo to a set. staticComponent supplies
 * a fixed version, while providedComponent computes the version from a Context through a provider
 * each time the factory runs.
 */
package libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {
  public static Component<?> staticComponent(String libraryName,String versionName){
    // Built eagerly, so a null name or version throws here, and the factory returns this same
    // instance on every call.
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, versionName);
    Component.Builder builder = Component.intoSetBuilder(LibraryVersionInfo.class);
    builder.factory(container -> libraryVersion);
    return builder.build();
  }

  public static Component<?> providedComponent(String libraryName, VersionProvider<Context> versionProvider){
    Component.Builder builder = Component.intoSetBuilder(LibraryVersionInfo.class);
    // Declaring Context as required lets LibraryVersionComponent fetch it from the container.
    builder.add(Dependency.required(Context.class));
    builder.factory(new LibraryVersionComponent(libraryName, versionProvider));
    return builder.build();
  }

  public interface VersionProvider<T> {
    String provideVersion(Context context);
  }
}
