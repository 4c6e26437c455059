/*
 * On create it asks DepositService for the agreement. On success it reads the text from
 * AppSettings.eulaContents, shows it on the main executor and enables the accept button only when
 * the text is non-null. Accepting disables the button and calls acceptRegistration, and success
 * finishes the activity. A failure from either request shows the exception message in a long
 * toast. Every view change is posted to the main executor, so the callbacks need not run on the
 * main thread.
 */
package com.alvetec.rdcframework.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.deposit.data.AppSettings;
import app.registration.DepositService;
import app.res.AppExecutors;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

/**
 * Shows the end-user agreement the server sends for the selected account and, when the customer
 * accepts it, registers the account for mobile deposit.
 */
public class RegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppSettings is initialised before the callbacks below read AppSettings.getInstance().
        AppSettings.initialize(this);
        setContentView(LayoutIds.activity_registration);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        setTitle(StringIds.registrationTitle);

        final TextView agreementText = findViewById(ViewIds.agreementText);
        final Button acceptButton = findViewById(ViewIds.acceptButton);
        DepositService.getInstance().getAgreement(new DepositService.RegistrationCallback() {
            @Override
            public void onSuccess() {
                final String agreement = AppSettings.getInstance().eulaContents;
                AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        agreementText.setText(agreement);
                        acceptButton.setEnabled(agreement != null);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                showFailure(e);
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from sending another request; on
                // failure the button stays disabled.
                acceptButton.setEnabled(false);
                DepositService.getInstance().acceptRegistration(new DepositService.RegistrationCallback() {
                    @Override
                    public void onSuccess() {
                        AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        showFailure(e);
                    }
                });
            }
        });
    }

    /**
     * Both requests use this; the toast is built on the main executor, so it can be called from
     * any thread.
     */
    private void showFailure(final Exception e) {
        AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegistrationActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
