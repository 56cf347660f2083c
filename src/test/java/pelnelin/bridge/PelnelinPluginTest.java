package pelnelin.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.*;

import host.HostActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import s4.*;

@RunWith(RobolectricTestRunner.class)
public class PelnelinPluginTest {
   final b_2 messenger = new b_2();
   final PelnelinPlugin plugin = new PelnelinPlugin();
   final l4.a_2.a_3 engine = () -> messenger;
   final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
   Object answer;

   @Before
   public void attach() {
      plugin.onAttachedToEngine(engine);
      plugin.onAttachedToActivity(activity);
   }

   boolean send(String method, String... args) {
      // "unanswered" shows that the handler held the result without answering, as a waitFor call
      // does until its reply arrives.
      answer = "unanswered";
      // Returns the messenger's flag, which is false once no handler is set on the channel.
      return messenger.a("bank_dhofar", new i_2(method, new ArrayList<>(Arrays.asList(args))), new j_2.d_2() {
         public void a(Object result) { answer = result; }

         public void c() { answer = "not implemented"; }
      });
   }

   Intent launched(String action, int requestCode) {
      // Intents are taken in launch order, so a test must check them in the order it sent them.
      IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
      assertEquals(action + " com.mosambee.dhofar.pelnelin " + requestCode,
            sent.intent.getAction() + " " + sent.intent.getPackage() + " " + sent.requestCode);
      return sent.intent;
   }

   static Intent reply(String... pairs) {
      Intent data = new Intent();
      for (int i = 0; i < pairs.length; i += 2) data.putExtra(pairs[i], pairs[i + 1]);
      return data;
   }

   @Test
   public void login() {
      // A null partner id leaves out the partnerId extra, and the send call itself is answered
      // with null.
      send("login", "ann", "pw", null);
      assertNull(answer);
      Intent sent = launched("com.mosambee.pelnelin.login", 190);
      assertEquals("pw", sent.getStringExtra("password"));
      assertFalse(sent.hasExtra("partnerId"));
      send("login", "ann", "pw", "p7");
      assertEquals("p7", launched("com.mosambee.pelnelin.login", 190).getStringExtra("partnerId"));
      send("waitForLoginResult");
      // The reply's extras come back to the held waitFor call as a map of strings.
      activity.onActivityResult(190, -1, reply("sessionId", "s1", "responseCode", "0", "description", "ok"));
      assertEquals(Map.of("sessionId", "s1", "responseCode", "0", "description", "ok"), answer);
   }

   @Test
   public void payment() {
      send("sendPaymentTransaction", "s1", "0150", "968", "tea");
      // The leading zero is gone, so the amount is parsed as an integer and sent as its decimal
      // string.
      assertEquals("150", launched("com.mosambee.pelnelin.payment", 191).getStringExtra("amount"));
      send("waitForTransactionResult");
      activity.onActivityResult(191, -1, reply("responseCode", "0", "paymentResponseCode", "1",
            "paymentDescription", "paid", "receiptResponse", "r"));
      assertEquals(Map.of("responseCode", "0", "paymentResponseCode", "1", "paymentDescription", "paid",
            "receiptResponse", "r"), answer);
   }

   @Test
   public void refund() {
      send("sendRefundTransaction", "s1", "20", "968", "tea", "A9");
      // A refund carries the approval code and shares request code 191 with a payment, so
      // waitForTransactionResult serves both.
      assertEquals("A9", launched("com.mosambee.pelnelin.refund.dhofar", 191).getStringExtra("apprCode"));
   }

   @Test
   public void settlement() {
      send("sendSettlementRequest", "s1");
      launched("com.mosambee.pelnelin.settlement", 192);
      send("waitForSettlementResult");
      activity.onActivityResult(192, -1, reply("responseCode", "0", "receiptResponse", "r"));
      assertEquals(Map.of("responseCode", "0", "receiptResponse", "r"), answer);
   }

   @Test
   public void unknownMethodIsNotImplementedAndDetachRemovesTheHandler() {
      send("refresh");
      assertEquals("not implemented", answer);
      plugin.onDetachedFromEngine(engine);
      // After detaching, the channel has no handler, so the call is not delivered at all.
      assertFalse(send("login"));
   }

   @Test
   public void anAmountThatIsNotAnIntegerLaunchesNothing() {
      // "12.50" fails the integer parse, which throws out of the handler before any intent is
      // launched.
      assertThrows(NumberFormatException.class, () -> send("sendPaymentTransaction", "s1", "12.50", "968", "tea"));
      assertNull(shadowOf(activity).getNextStartedActivityForResult());
   }

   @Test
   public void aReplyIsTakenOnceByAHeldCallForAKnownCode() {
      // With no held call, even a reply for a known code is refused, so the host would try its
      // next listener.
      assertFalse(plugin.onActivityResult(190, -1, reply()));
      send("waitForLoginResult");
      // 193 is not a known code, so the reply is refused and the held login call stays unanswered.
      assertFalse(plugin.onActivityResult(193, -1, reply()));
      assertEquals("unanswered", answer);
      assertTrue(plugin.onActivityResult(190, -1, reply("sessionId", "s1")));
      // The first reply used up the held call, so a second reply for 190 is refused.
      assertFalse(plugin.onActivityResult(190, -1, reply("sessionId", "s2")));
      assertEquals("s1", ((Map<?, ?>) answer).get("sessionId"));
      send("waitForSettlementResult");
      // A cancelled result (0) with no data still answers the held settlement call with a map.
      assertTrue(plugin.onActivityResult(192, 0, null));
      assertTrue(answer instanceof Map);
   }
}
