/*
 * Collects a phone number and an amount, checks them, converts the amount to cents and, once the
 * user confirms in a dialog, opens the phone dialer prefilled with a code built from both values.
 * All the work runs in the button's click listener. No state is kept in fields, so each click
 * reads the current text of both inputs. The action bar's up arrow closes the screen.
 */
package com.elrelia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elrelia.R;
import com.elrelia.utils.Utilities;

public class MoneyTransferActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);

        Button moneyTransferButton=findViewById(R.id.moneyTransferBtn);
        moneyTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText phone=findViewById(R.id.moneyTransferPhoneEdt);
                EditText amountEdt=findViewById(R.id.moneyTransferAmountEdt);
                // Checks run in order and stop at the first failure, so each click flags at most
                // one field. An empty phone is reported before the prefix check.
                if(phone.getText().toString().equals("")){
                    phone.setError("هذا الحقل مطلوب");
                } else if(!phone.getText().toString().startsWith("0760")){
                    phone.setError("الرقم غير عائد الى شركة الكفبل أمنية");
                } else if(amountEdt.getText().toString().equals("")){
                    amountEdt.setError("هذا الحقل مطلوب");
                }else{
                    // The amount is entered in dollars and sent as cents, e.g. "2.5" gives 250. It is
                    // rounded, as 0.29*100 is 28.999... in floating point.
                    final int amountCent;
                    try {
                        // Double.valueOf trims surrounding spaces and rejects non-numeric text
                        // with NumberFormatException. That case flags the amount field and returns
                        // before any dialog is shown.
                        amountCent=((int)Math.round(Double.valueOf(amountEdt.getText().toString())*100));
                    } catch (NumberFormatException e) {
                        amountEdt.setError("المبلغ غير صحيح");
                        return;
                    }
                    String alertBody=String.format("سيتم تحويل %s دولار و ما يعادلها %d سنت الى %s",amountEdt.getText().toString(),amountCent,phone.getText().toString());
                    // The confirm listener captures the final amountCent and phone. The phone's
                    // text is read again when the user confirms, so it is whatever the field holds
                    // at that moment.
                    Utilities.ShowSweetWithConfirmAndCancelButton(MoneyTransferActivity.this,SweetAlertDialog.WARNING_TYPE,"هل ترغب بأجراء التحويل ؟",alertBody,"تأكيد","ألغاء",false,
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    // With amount "2.5" this builds tel:233*250*<phone>#, with '#'
                                    // percent-encoded, because a raw '#' would start a URI
                                    // fragment and be dropped from the number.
                                    dialIntent.setData(Uri.parse("tel:" + "233*"+amountCent+"*"+phone.getText()+ Uri.encode("#")));
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still has to press call.
                                    startActivity(dialIntent);
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            },new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    dialogInterface.dismiss();
                                }
                            });

                }
            }
        });
        getSupportActionBar().setTitle(" تحويل رصيد ");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home case has no break and falls through, so after finish() the superclass result is
        // still returned.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();

        }
        return super.onOptionsItemSelected(item);
    }
}
