// Stand-in for the Flutter engine's messenger: hands a call sent on a channel to the handler set
// under that channel's name (no codec).
package s4;

import java.util.HashMap;

public final class b_2 {
   final HashMap<String, j_2.c_2> handlers = new HashMap<>();

   /** False when no handler is set on the channel. */
   public boolean a(String channel, i_2 call, j_2.d_2 result) {
      j_2.c_2 handler = handlers.get(channel);
      if (handler != null) handler.onMethodCall(call, result);
      return handler != null;
   }
}
