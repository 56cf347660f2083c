/*
 * Relays named calls that arrive through a channel to an external app's activities by explicit
 * intents, and hands back that app's replies later. onMethodCall copies the positional list
 * arguments into a bundle, starts the activity with request code 190 (login), 191 (payment or
 * refund) or 192 (settlement), and answers the call at once with null. A separate wait call parks
 * its result object in pendingResult, and onActivityResult then fills a map from the reply extras,
 * passes it to that result and clears the field. The activity field is set and cleared by the
 * attach and detach callbacks, so the starting calls need an attached activity.
 */
package pelnelin.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import m4.c_2;

import s4.i_2;
import s4.j_2;
import s4.l_2;

public final class PelnelinPlugin implements l4.a_2,j_2.c_2,m4.a_2, l_2 {
   private j_2 channel;
   /**
    * Holds at most one waiting result; a later wait call overwrites it, whatever kind of reply it
    * was waiting for.
    */
   private j_2.d_2 pendingResult;
   /**
    * Non-null only between an attach or reattach and the next detach.
    */
   private  Activity activity;
   public PelnelinPlugin(){

   }


   @Override
   public final void onMethodCall( i_2 call,  j_2.d_2 result) {
      String method = call.a;

      if (method.equals("login")) {

         // Arguments are read by position (user name, password, partner id), so the caller must
         // send them in this order.
         ArrayList args =  (ArrayList) call.b;
         String userName =(String)(args.get(0)) ;
         String password = (String)args.get(1);
         String partnerId = (String)args.get(2);
         Intent intent = new Intent();
         Bundle bundle = new Bundle();

         bundle.putString("userName", userName);
         bundle.putString("password",password);
         // A null partner id leaves the key out of the bundle entirely instead of storing a null
         // value.
         if(partnerId!=null){
            bundle.putString("partnerId", partnerId);
         }

         intent.putExtras(bundle);
         intent.setAction("com.mosambee.pelnelin.login");
         intent.setPackage("com.mosambee.dhofar.pelnelin");
         intent.setFlags(0);
         // The null answer below only acknowledges that the activity was started; the outcome
         // arrives later through a wait call and request code 190.
         activity.startActivityForResult(intent, 190);
         result.a(null);
      }else
      if (method.equals("sendPaymentTransaction")) {
         ArrayList args =  (ArrayList) call.b;
         String sessionId =(String)(args.get(0)) ;
         String amount =(String) (args.get(1)) ;
         String mobNo = (String)args.get(2);
         String description = (String)args.get(3);

         Intent intent = new Intent();
         Bundle bundle = new Bundle();

         // The amount is parsed as an int and printed back, so "0042" becomes "42"; text that is
         // not an integer, or lies outside int range, throws before any intent is built.
         bundle.putString("amount", String.format("%d",Integer.parseInt(amount)));
         bundle.putString("sessionId", sessionId);
         bundle.putString("mobNo",mobNo);
         bundle.putString("description",description);

         intent.putExtras(bundle);
         intent.setAction("com.mosambee.pelnelin.payment");
         intent.setPackage("com.mosambee.dhofar.pelnelin");
         intent.setFlags(0);

         activity.startActivityForResult(intent, 191);
         result.a(null);
      }else
      if (method.equals("sendRefundTransaction")) {
         ArrayList args =  (ArrayList) call.b;
         String sessionId =(String)(args.get(0)) ;
         String amount =(String) (args.get(1)) ;
         String mobNo = (String)args.get(2);
         String description = (String)args.get(3);
         // The approval code is the fifth argument and is sent only for refunds.
         String apprCode = (String)args.get(4);

         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putString("amount", String.format("%d",Integer.parseInt(amount)));
         bundle.putString("sessionId", sessionId);
         bundle.putString("mobNo",mobNo);
         bundle.putString("description",description);
         bundle.putString("apprCode",apprCode);


         intent.putExtras(bundle);
         intent.setAction("com.mosambee.pelnelin.refund.dhofar");
         intent.setPackage("com.mosambee.dhofar.pelnelin");
         intent.setFlags(0);

         // Refunds reuse request code 191, so onActivityResult reads the same four extras as for a
         // payment.
         activity.startActivityForResult(intent, 191);
         result.a(null);
      }else
      if (method.equals("sendSettlementRequest")) {
         ArrayList args =  (ArrayList) call.b;
         String sessionId =(String)(args.get(0)) ;

         Intent intent = new Intent();
         Bundle bundle = new Bundle();

         bundle.putString("sessionId", sessionId);

         intent.putExtras(bundle);
         intent.setAction("com.mosambee.pelnelin.settlement");
         intent.setPackage("com.mosambee.dhofar.pelnelin");
         intent.setFlags(0);

         activity.startActivityForResult(intent, 192);
         result.a(null);
      }else
      // keep the result open until the PelneLin activity reports back
      if(method.equals("waitForLoginResult")||method.equals("waitForTransactionResult")||method.equals("waitForSettlementResult"))  pendingResult = result;
      else result.c();

   }


   @Override
   public final void onAttachedToActivity(c_2 binding) {
      binding.a(this);
      // This activity is the one later used to start intents and receive their results.
      activity = binding.e();
   }

   @Override
   public final void onAttachedToEngine( l4.a_2.a_3 flutterPluginBinding) {
      this.channel = new   j_2(flutterPluginBinding.b(), "bank_dhofar");
      channel.d(this);
   }

   @Override
   public final void onDetachedFromActivity() {
      activity = null;
   }

   @Override
   public final void onDetachedFromActivityForConfigChanges() {
      activity = null;
   }

   @Override
   public final void onDetachedFromEngine( l4.a_2.a_3 binding) {
      // After this no further calls reach onMethodCall.
      this.channel.d(null);
   }

   @Override
   public final void onReattachedToActivityForConfigChanges( c_2 binding) {
      // Config-change detach nulls the activity, so reattaching must capture it again.
      binding.a(this);
      activity = binding.e();
   }



   @Override
   public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {

      // Without a waiting call the reply is not consumed, and false is returned so other handlers
      // may take it.
      if(pendingResult==null) return false;
      else {
         // A missing intent becomes an empty one, so every key maps to null instead of failing.
         if(data==null) data=new Intent();
         Map<String,String> result =null;
         if(requestCode == 190){
            result = new HashMap<>();
            result.put("sessionId",data.getStringExtra("sessionId"));
            result.put("responseCode",data.getStringExtra("responseCode"));
            result.put("description",data.getStringExtra("description"));
         }else if(requestCode == 191){
            result = new HashMap<>();
            result.put("responseCode",data.getStringExtra("responseCode"));
            result.put("paymentResponseCode",data.getStringExtra("paymentResponseCode"));
            result.put("paymentDescription",data.getStringExtra("paymentDescription"));
            result.put("receiptResponse",data.getStringExtra("receiptResponse"));
         }else if(requestCode == 192){
            result = new HashMap<>();
            result.put("responseCode",data.getStringExtra("responseCode"));
            result.put("receiptResponse",data.getStringExtra("receiptResponse"));
         }
         else return false;
         pendingResult.a(result);
         // Cleared so each reply answers exactly one wait call; the next reply needs a fresh wait.
         pendingResult=null;
         return true;
      }

   }




}
