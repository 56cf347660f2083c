// Stand-in for the Flutter engine's method channel.
package s4;

public final class j_2 {
   private final b_2 messenger;
   private final String name;

   public j_2(b_2 messenger, String name) {
      this.messenger = messenger;
      this.name = name;
   }

   /** Sets the handler for this channel; null takes it away. */
   public void d(c_2 handler) {
      messenger.handlers.put(name, handler);
   }

   public interface c_2 {
      void onMethodCall(i_2 call, d_2 result);
   }

   /** a(value) answers the call, c() answers "not implemented". */
   public interface d_2 {
      void a(Object result);

      void c();
   }
}
