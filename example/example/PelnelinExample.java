// The start: plays the Flutter host under Robolectric and sends the calls a Dart caller would,
// with the payment app stand-in answering each launched intent. Not a test.
package example;

import static org.robolectric.Shadows.shadowOf;

import java.util.*;

import host.HostActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import payapp.PaymentApp;
import pelnelin.bridge.PelnelinPlugin;
import s4.*;

@RunWith(RobolectricTestRunner.class)
public class PelnelinExample {
   final b_2 messenger = new b_2();
   final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

   void call(String method, String... args) {
      // No arguments sends null rather than an empty list, so getBalance reaches the plugin with a
      // null argument list.
      ArrayList<String> list = args.length == 0 ? null : new ArrayList<>(Arrays.asList(args));
      messenger.a("bank_dhofar", new i_2(method, list), new j_2.d_2() {
         public void a(Object answer) { System.out.println(method + " " + list + " -> " + answer); }

         // An unknown method name is printed as "not implemented" rather than thrown.
         public void c() { a("not implemented"); }
      });
      // A send call only launches its intent; the reply is delivered after the matching waitFor
      // call, because a reply is taken only while such a call is held.
      if (!method.startsWith("waitFor")) return;
      IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
      activity.onActivityResult(sent.requestCode, -1, PaymentApp.reply(sent.intent));
   }

   @Test
   public void run() {
      PelnelinPlugin plugin = new PelnelinPlugin();
      plugin.onAttachedToEngine(() -> messenger);
      // Attaching to the activity adds the plugin as a result listener, which is how the reply on
      // the last line of call reaches it.
      plugin.onAttachedToActivity(activity);
      call("login", "ann", "secret", "p7");
      call("waitForLoginResult");
      // The amount "0150" is sent to the payment app as "150".
      call("sendPaymentTransaction", "s1", "0150", "96890000", "tea");
      call("waitForTransactionResult");
      call("sendRefundTransaction", "s1", "150", "96890000", "tea", "A9");
      call("waitForTransactionResult");
      call("sendSettlementRequest", "s1");
      call("waitForSettlementResult");
      call("getBalance");
   }
}
