/*
 * Inflates a layout with email and password fields and a button, and starts ShowActivity when the
 * button is pressed.
 */
package com.elrelia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elrelia.R;

public class CameraFragment extends Fragment {

    Button btn;
    EditText email ,password ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);

        email = view.findViewById(R.id.EmailEditText);
        password = view.findViewById(R.id.passEditText);
        btn = view.findViewById(R.id.button);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The host activity serves as the context, and the intent carries no extras, so
                // ShowActivity receives nothing from the text fields.
                Intent showIntent = new Intent(getActivity(),ShowActivity.class);
                startActivity(showIntent);
            }
        });

        return view;
    }
}
