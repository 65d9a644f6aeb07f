/*
 * Collects a request to reactivate a blocked number, validates it and emails it from a background
 * thread. onCreateView inflates the layout and fills the city spinner, and onViewCreated binds
 * every input and wires the checkbox and send button. Ticking the checkbox enables the button, and
 * a tap runs CheckAllFields, which stops at the first bad field. When all checks pass, the values
 * are copied into an array on the UI thread and a worker thread hands them to MailSender. The
 * result is posted back to the view: success clears the form and swaps the main layout for the
 * success layout, and failure shows a toast and re-enables the button.
 */
package com.elrelia.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.elrelia.R;

public class ReactivateNumberFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private Spinner spCities;
    /**
     * These are bound in onViewCreated, so they are null until it has run. city, alhay,
     * NumberOfStreet and Email are sent and cleared but not checked by CheckAllFields.
     */
    EditText F_name, S_name, T_name, L_name, M_name, city, alhay, NumberOfStreet, Id_Number, Residence_card_number, Blocked_Number, Alternate_number, Email;
    /**
     * Holds the result of the latest CheckAllFields call and is read straight after it is set in
     * onClick.
     */
    boolean isAllFieldsChecked = false;
    CheckBox checkBox ;
    Button sendBtn;
    /**
     * After a successful send, main_reactivate is hidden and success_reactivate is shown; nothing
     * in this class switches them back.
     */
    private ConstraintLayout main_reactivate, success_reactivate;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_reactivae_number, container, false);
        spCities = view.findViewById(R.id.spinner);
        // Builds the spinner items from the R.array.cities resource. The selected item's text is
        // later sent as form[5].
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireContext(), R.array.cities, android.R.layout.simple_spinner_item);
        spCities.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view used by the listeners below is looked up here first, since the listeners read
        // these fields when they fire.
        main_reactivate = view.findViewById(R.id.main_reactivate_view);
        success_reactivate = view.findViewById(R.id.success_reactivate_view);
        F_name = view.findViewById(R.id.F_name);
        S_name = view.findViewById(R.id.S_name);
        T_name = view.findViewById(R.id.T_name);
        L_name = view.findViewById(R.id.L_name);
        M_name = view.findViewById(R.id.M_name);
        city = view.findViewById(R.id.city);
        alhay = view.findViewById(R.id.alhay);
        NumberOfStreet = view.findViewById(R.id.NumberOfStreet);
        Id_Number = view.findViewById(R.id.Id_Number);
        Residence_card_number = view.findViewById(R.id.Residence_card_number);
        Blocked_Number = view.findViewById(R.id.Blocked_Number);
        Alternate_number = view.findViewById(R.id.Alternate_number);
        Email = view.findViewById(R.id.Email);
        checkBox = view.findViewById(R.id.checkBox);
        sendBtn = view.findViewById(R.id.sendBtn);



        // The send button is only usable once the checkbox is ticked
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the button is enabled and drawn red on white. When unchecked, it
                // is disabled and greyed, so it cannot be tapped until the box is ticked again.
                if(isChecked)
                {
                                                 sendBtn.setEnabled(true);
                   sendBtn.setBackgroundColor(Color.RED);
                    sendBtn.setTextColor(Color.WHITE);
                }
               else
                  {
                 sendBtn.setEnabled(false);
                 sendBtn.setBackgroundColor(Color.GRAY);
                 sendBtn.setTextColor(Color.DKGRAY);

                 }
            }
          });
          sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runs the checks in order; the first failure puts an error on its field and
                // blocks the send.
                isAllFieldsChecked = CheckAllFields();

                if (isAllFieldsChecked) {

                    // The form is read here, on the UI thread, for the mail thread to send.
                    final String[] form = {F_name.getText().toString(), S_name.getText().toString(), T_name.getText().toString(), L_name.getText().toString(), M_name.getText().toString(), spCities.getSelectedItem().toString(), city.getText().toString(), alhay.getText().toString(), NumberOfStreet.getText().toString(), Id_Number.getText().toString(), Residence_card_number.getText().toString(), Blocked_Number.getText().toString(), Alternate_number.getText().toString(), Email.getText().toString()};
                    // Mail is sent off the UI thread
                    Thread t1 = new Thread(new Runnable() {
                            public void run() {
                                   // The worker thread builds its own MailSender from the
                                   // fragment's context and the sender account.
                                   final MailSender mailSender = new MailSender(requireContext(), "sender@mail.example", "PASSWORD_PLACEHOLDER");
                                    try {
                                    // The subject is the fixed prefix followed by form[0] and
                                    // form[3], the first name and the L_name value; for example,
                                    // "Ali" and "Hasan" give prefix + "Ali Hasan". The two
                                    // recipients are passed as one comma-joined string. The
                                    // fourteen form values follow in the array's order, and an
                                    // empty string comes last.
                                    mailSender.sendUserDetailWithImage("تفعيل الارقام المتوقفة-" + form[0] + " " + form[3], "Hi", "sender@mail.example", "recipient1@mail.example"+","+"recipient2@mail.example", form[0], form[1], form[2], form[3], form[4], form[5], form[6], form[7], form[8], form[9], form[10], form[11], form[12], form[13],"");
                                    } catch (Exception e) {
                                    // A failed send keeps the form as it is, so it can be sent again.
                                    e.printStackTrace();
                                    // Widgets may only be touched on the UI thread, so the toast
                                    // and the re-enable are posted to the view. The return below
                                    // stops the success block from being posted as well.
                                    view.post(new Runnable() {
                                        public void run() {
                                            Toast.makeText(view.getContext(), "فشل الارسال، حاول مرة اخرى", Toast.LENGTH_LONG).show();
                                            sendBtn.setEnabled(true);
                                        }
                                    });
                                    return;
                                    }
                                    // The success is shown only once the mail is sent.
                                    view.post(new Runnable() {
                                        public void run() {
                                            Toast.makeText(view.getContext(), "تم الارسال", Toast.LENGTH_LONG).show();
                                            // emptytext clears only the EditTexts. The spinner
                                            // selection and the ticked checkbox stay as they were,
                                            // and the button stays disabled from the tap.
                                            emptytext();
                                            main_reactivate.setVisibility(View.GONE);
                                            success_reactivate.setVisibility(View.VISIBLE);
                                        }
                                    });
                            }
                    });
                    // Disabled while the mail is on its way, so that a second tap sends no second mail.
                    sendBtn.setEnabled(false);
                    t1.start();
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives false.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm =  (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Checks run in a fixed order and return at the first failure, so each tap shows at most one
     * field error. The blocked number must be 11 characters and start with "0760", so
     * "07601234567" passes and "07701234567" fails at the prefix test. The alternate number only
     * needs to be 11 characters.
     */
    private boolean CheckAllFields() {
        if (F_name.getText().toString().length() == 0) {
            F_name.setError("يجب ادخال الاسم الاول");
            return false;
        }
        if (S_name.getText().toString().length() == 0) {
            S_name.setError("يجب ادخال الاسم الثاني");

            return false;
        }
        if (T_name.getText().toString().length() == 0) {
            T_name.setError("يجب ادخال الاسم الثالث");

            return false;
        }
        if (L_name.getText().toString().length() == 0) {
            L_name.setError("يجب ادخال اللقب");

            return false;
        }
        if (M_name.getText().toString().length() == 0) {
            M_name.setError("يجب ادخال اسم الام");

            return false;
        }

        if (Id_Number.getText().toString().length() == 0) {
            Id_Number.setError("يجب ادخال رقم الهويةاو البطاقة الموحدة");

            return false;
        }
        if (Residence_card_number.getText().toString().length() == 0 ) {
            Residence_card_number.setError("يجب ادخال رقم بطاقة السكن او التموينية");

            return false;
        }
        if (Blocked_Number.getText().toString().length() == 0) {
            Blocked_Number.setError("يجب ادخال الرقم المراد تفعيله");

            return false;

        }
        // Because this length check comes first, the substring(0,4) below always has at least four
        // characters to read.
        if (Blocked_Number.getText().toString().length() != 11 ) {
            Blocked_Number.setError("يجب ان يكون الرقم المراد تفعيله صحيح");

            return false;
        }
        if ( !Blocked_Number.getText().toString().substring(0,4).equals("0760")) {
            Blocked_Number.setError("يجب ان يكون بداية الرقم 0760");

            return false;
        }
        if (Alternate_number.getText().toString().length() == 0)
        {
            Alternate_number.setError("يجب ادخال الرقم البديل");

            return false;
        }
        if (Alternate_number.getText().toString().length() != 11 ) {
            Alternate_number.setError("يجب ان يكون الرقم البديل صحيح");

            return false;

        }


        return  true;
    }



    /**
     * Resets all thirteen text fields to empty after a successful send. It does not touch the
     * spinner or the checkbox.
     */
    public void emptytext()
    {
        F_name.setText("");
        S_name.setText("");
        T_name.setText("");
        L_name.setText("");
        M_name.setText("");
        city.setText("");
        alhay.setText("");
        NumberOfStreet.setText("");
        Id_Number.setText("");
        Residence_card_number.setText("");
        Blocked_Number.setText("");
        Alternate_number.setText("");
        Email.setText("");

    }

}
