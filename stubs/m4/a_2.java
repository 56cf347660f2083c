// Stand-in for the Flutter engine's activity-aware plugin interface.
package m4;

public interface a_2 {
   void onAttachedToActivity(c_2 binding);

   void onDetachedFromActivityForConfigChanges();

   void onReattachedToActivityForConfigChanges(c_2 binding);

   void onDetachedFromActivity();
}
