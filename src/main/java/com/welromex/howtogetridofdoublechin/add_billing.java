/*
 * Shows a purchase-choice screen with two radio buttons, each labelled with a resource string plus
 * a fixed price, and a close image that goes back through onBackPressed.
 */
package com.welromex.howtogetridofdoublechin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

public class add_billing extends AppCompatActivity{


    private ImageButton btn_back;

    private RadioButton rbtn1;
    private RadioButton rbtn2;
    private String txt_rb1;
    private String txt_rb2;

    private ImageButton btn_sel;

    private String mSkuId = "sku_id_1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_billing);


        btn_back = findViewById(R.id.img_close);

        rbtn1 = findViewById(R.id.radioButton1);
        rbtn2 = findViewById(R.id.radioButton2);

        // Each label is a resource string followed by a price: txt_bill5 plus " 1.99$", and
        // txt_bill6 plus " 15.99$".
        txt_rb1 = (getResources()
                .getString(R.string.txt_bill5) + " 1.99$");
        txt_rb2 = (getResources()
                .getString(R.string.txt_bill6) + " 15.99$");

        // The first radio button shows the 15.99$ label and the second shows the 1.99$ label.
        rbtn1.setText(txt_rb2);
        rbtn2.setText(txt_rb1);


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();


            }
        });


    }


}
