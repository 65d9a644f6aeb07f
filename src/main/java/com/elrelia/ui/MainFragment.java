/*
 * Hosts a grid of shortcut buttons. onCreateView binds each button, asks for both location
 * permissions when either is missing, and attaches a listener to each button. Some listeners open
 * a messaging app with a prefilled body, one opens the dialer, and one checks GPS and location
 * permission before opening MapsActivity. Others start the transfer and recharge activities or
 * open a web page. Every permission check goes through hasPermission, and permission requests are
 * handed to Utilities.
 */
package com.elrelia.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elrelia.MapsActivity;
import com.elrelia.R;
import com.elrelia.utils.Utilities;

import java.util.Objects;

public class MainFragment extends Fragment
{
    private static final String TAG = "MainFragment";

    ImageButton moneyBalance;
    ImageButton ballanceRecharge;
    ImageButton moneyTransfer;
    ImageButton callCenter;
    ImageButton activateOffer;
    ImageButton fixCenterLocation;
    private ImageButton mImageButtonAlkafeelOmnneaOnline;
    TelephonyManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        moneyBalance = view.findViewById(R.id.btn_current_money_balance);
        ballanceRecharge = view.findViewById(R.id.btn_recharge_money);
        moneyTransfer = view.findViewById(R.id.btn_money_transfer);
        callCenter = view.findViewById(R.id.btn_call_center);
        activateOffer = view.findViewById(R.id.btn_activate_offer);
        fixCenterLocation = view.findViewById(R.id.btn_sales_point);
        mImageButtonAlkafeelOmnneaOnline = view.findViewById(R.id.imageButton_alkafeelOmnnea_online);


        // requireNonNull throws a NullPointerException if the fragment has no context, which can
        // happen only while it is detached.
        manager = (TelephonyManager) Objects.requireNonNull(getContext()).getSystemService(Context.TELEPHONY_SERVICE);

        // Both permissions are requested together if either one is missing. Because hasPermission
        // reports false below API 23, this request is also made on those versions every time the
        // view is created.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
            Utilities.AskForMultiplePermissions(getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

        activateOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback first opens a messaging app with the same prefilled body
                // that CallOfferDetailsActivity uses for offer 1, and then checks SEND_SMS; the
                // cancel listener only dismisses the dialog.
                Utilities.ShowSweetWithConfirmAndCancelButton(getContext(), SweetAlertDialog.WARNING_TYPE, "تفعيل عرض كفيل الخير", "هل تريد تفعيل هذا العرض ؟ " +
                        "قيمة العرض 9.99$", "تأكيد", "ألغاء", false, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                        Uri smsUri = Uri.parse("smsto:" + "333");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                        intent.putExtra("sms_body", "11130");
                        startActivity(intent);

                        // The comparison is strictly greater than M, so API 24 and above require
                        // SEND_SMS before activateOffer runs, while API 23 itself takes the else
                        // branch. For example, on API 23 activateOffer runs with no check, and on
                        // API 26 without the permission only a request is made.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                        {
                            if (hasPermission(Manifest.permission.SEND_SMS))
                                activateOffer();
                            else
                            {
                                String[] perms = new String[]{Manifest.permission.SEND_SMS};
                                Utilities.AskForSinglePermission(getContext(), perms);
                            }
                        }
                        else
                        {
                            activateOffer();
                            sDialog.dismiss();
                        }
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

        callCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and needs no
                // permission; the ACTION_CALL intent built next places the call directly and needs
                // CALL_PHONE.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "333"));
                startActivity(intent);

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + "333"));
                // Returning here ends the handler after the dialer has already been started, so
                // without CALL_PHONE the user still gets the dialer.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    return;
                startActivity(callIntent);
            }
        });

        fixCenterLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // The GPS provider state is read on every click, so turning GPS on and pressing
                // again is enough to reach the map.
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // On API 24 and above, both location permissions must be granted before GPS is
                // checked, otherwise they are requested and the click ends there. Below API 24 no
                // permission check is made, and GPS state alone decides between the error dialog
                // and MapsActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                            hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        // With GPS off, an error dialog asks the user to turn it on, and its
                        // confirm button only dismisses it with animation.
                        if (!enabled)
                            Utilities.ShowSweetWithConfirmButton(getContext(), SweetAlertDialog.ERROR_TYPE, "", "يرجى تشغيل ال GPS \n( نظام تحديد المواقع )  \nلعرض أقرب نقاط بيع قريبة منك", "نعم", false, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                        else
                        {
                            Intent intent = new Intent(getContext(), MapsActivity.class);
                            startActivity(intent);
                        }
                    }
                    else
                        Utilities.AskForMultiplePermissions(getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                }
                else
                {
                    // This path is the same as the granted-permission path above, without the
                    // permission gate.
                    if (!enabled)
                        Utilities.ShowSweetWithConfirmButton(getContext(), SweetAlertDialog.ERROR_TYPE, "", "يرجى تشغيل ال GPS \n( نظام تحديد المواقع )  \nلعرض أقرب نقاط بيع قريبة منك", "نعم", false, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    else
                    {
                        Intent intent = new Intent(getContext(), MapsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        moneyTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoneyTransferActivity.class));
            }
        });

        ballanceRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BallanceRechargeActivity.class));
            }
        });

        moneyBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same number as the offer buttons, but with a different prefilled body; the
                // user still has to send it from the messaging app.
                Uri smsUri = Uri.parse("smsto:" + "333");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                intent.putExtra("sms_body", "444");
                startActivity(intent);
            }
        });

        // Open the online portal website
        mImageButtonAlkafeelOmnneaOnline.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/")));
            }
        });

        return view;
    }


    public void currency_balance(){
        // A success alert is shown first, and then a messaging app opens prefilled with the same
        // body as the offer activation button.
        Utilities.ShowSweetAlert(getContext(), SweetAlertDialog.SUCCESS_TYPE, "", false, "يرجى الأنتظار سوف تصلك رسالة\n قريبا");
        Uri smsUri = Uri.parse("smsto:" + "333");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
        intent.putExtra("sms_body", "11130");
        startActivity(intent);
    }

    /**
     * Returns true only on API 23 or later when the permission is granted.
     * Context.checkSelfPermission exists only from API 23, so the short-circuiting && never calls
     * it on older versions, where the result is always false.
     */
    private boolean hasPermission(String permission)
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Objects.requireNonNull(getContext()).checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        // The first grant result is read into a local, which requires grantResults to contain at
        // least one entry, or the indexing throws.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int grantResult = grantResults[0];
    }

    private void activateOffer() {
    }
}
