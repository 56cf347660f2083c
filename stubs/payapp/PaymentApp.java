// Stand-in for the external payment and sign-in app on the device, which is not rebuilt: makes
// the reply to a launched intent from that intent's action and extras.
package payapp;

import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

public final class PaymentApp {
   public static Intent reply(Intent request) {
      String action = request.getAction();
      Intent reply = new Intent();
      if (action.endsWith("login")) {
         boolean given = !TextUtils.isEmpty(request.getStringExtra("userName"))
               && !TextUtils.isEmpty(request.getStringExtra("password"));
         return reply.putExtra("sessionId", UUID.randomUUID().toString())
               .putExtra("responseCode", given ? "00" : "01")
               .putExtra("description", given ? "signed in" : "no user name or password");
      }
      if (action.endsWith("settlement"))
         return reply.putExtra("responseCode", "00")
               .putExtra("receiptResponse", "settled session " + request.getStringExtra("sessionId"));
      String apprCode = request.getStringExtra("apprCode");
      return reply.putExtra("responseCode", "00").putExtra("paymentResponseCode", "00")
            .putExtra("paymentDescription", apprCode == null ? "paid" : "refunded")
            .putExtra("receiptResponse", "amount " + request.getStringExtra("amount") + ", phone "
                  + request.getStringExtra("mobNo") + ", " + request.getStringExtra("description")
                  + (apprCode == null ? "" : ", approval " + apprCode));
   }
}
