package com.privenex.googleservice.print;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Where the platform has no print framework: sends the document of the intent (data, type and
 * "title") to an app that prints, and reports that app's result as its own.
 */
public class CloudPrintActivity extends Activity {
    private static final int REQUEST_SEND = 1;

    static Intent createSendIntent(Uri uri, String mimeType, String title) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mimeType);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        return Intent.createChooser(send, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            startActivityForResult(createSendIntent(intent.getData(), intent.getType(), intent.getStringExtra("title")), REQUEST_SEND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode);
        finish();
    }
}
