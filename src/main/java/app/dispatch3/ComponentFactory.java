/*
 * Produces a component for a g4_2 container in one of two ways, chosen by kind. With kind 0 it
 * reads the Context from the container, derives a version string from it according to the c8.b_2
 * owner's a field, and pairs that string with traceName in a CategoryRepository. With any other
 * kind it calls the factory f of the ia.b_2 owner, wrapped in a platform trace section named
 * traceName so the call appears in system traces.
 */
package app.dispatch3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.g4_2;

import com.google.firebase.FirebaseCommonRegistrar;

/**
 * {@link ia.e_2} that either builds a version entry from the container's context
 * or delegates to another component's factory inside a trace section.
 */
public final class ComponentFactory implements ia.e_2 {
  public final String traceName;
  public final int  kind;
  /**
   * Holds a c8.b_2 when kind is 0 and an ia.b_2 otherwise; if the pairing does not match, the cast
   * in b throws ClassCastException.
   */
  public final Object owner;
    public ComponentFactory(String traceName, Object owner, int kind) {
        this.kind=kind;
    this.traceName = traceName;
    this.owner = owner;
  }

  @Override
  public Object b(g4_2 container) {
      switch (kind){
          case 0:{
              String traceName= this.traceName;
              c8.b_2 extractor= (c8.b_2)owner;
              Context context = (Context) container.a(Context.class);
              String version ;
              // Case 17 checks the form-factor features in a fixed order, so a device that reports
              // both television and watch yields "tv". The embedded feature is only queried on API
              // 26 or higher, and a device that matches none of them yields an empty string.
              switch (((c8.b_2)extractor).a){
                  case 16:{
                      version=FirebaseCommonRegistrar.a(context);
                  }break;
                  case 17:{
                      String installerPackageName ;
                      int sdkInt = Build.VERSION.SDK_INT;
                      PackageManager packageManager = context.getPackageManager();
                      if (packageManager.hasSystemFeature("android.hardware.type.television")) {
                          installerPackageName = "tv";
                      } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                          installerPackageName = "watch";
                      } else if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                          installerPackageName = "auto";
                      } else if (sdkInt >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                          installerPackageName = "embedded";
                      } else {
                          installerPackageName = "";
                      }
                      version=installerPackageName;
                  }break;
                  case 15:{
                      ApplicationInfo applicationInfo = context.getApplicationInfo();
                      // Example: an app whose targetSdkVersion is 33 yields "33", and a null
                      // ApplicationInfo yields "".
                      version = (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                  }break;
                  default:{
                      String installerPackageName = context.getPackageManager()
                              .getInstallerPackageName(context.getPackageName());
                      // When no installer is recorded, the result is an empty string instead of
                      // null being passed on.
                      version = (installerPackageName != null) ? FirebaseCommonRegistrar.b(installerPackageName) : "";
                  }break;

              }
              return new CategoryRepository(traceName,version);
          }
          default:{
              String traceName= this.traceName;
              ia.b_2 component= (ia.b_2)owner;
              try {
                  Trace.beginSection(traceName);
                  return component.f.b(container);
              } finally {
                  // Placed in finally so the section closes even when the delegated factory
                  // throws, which keeps begin and end calls balanced on this thread.
                  Trace.endSection();
              }
          }
      }

  }
}
