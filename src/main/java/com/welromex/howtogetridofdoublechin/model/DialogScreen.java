package com.welromex.howtogetridofdoublechin.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welromex.howtogetridofdoublechin.MainActivity;
import com.welromex.howtogetridofdoublechin.R;

/**
 * Dialogs of the main screen: 1 the welcome on the first launch, 2 the request to rate the app on
 * exit, 5 the help. The caller shows the dialog.
 */
public class DialogScreen {

    public AlertDialog getDialog(Activity activity, int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        switch (id) {
            case 1: //приветствие при первом запуске
                builder.setTitle(R.string.dialog_hello_title);
                builder.setMessage(R.string.dialog_hello);
                builder.setPositiveButton(R.string.dialog_rate_ok, (dialog, i) -> dialog.dismiss());
                break;

            case 2: //при выходе просим оценить приложение
                builder.setTitle(R.string.dialog_rate_title);
                builder.setMessage(R.string.dialog_rate_mess);
                builder.setPositiveButton(R.string.dialog_rate_yes, (dialog, i) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    activity.finish();
                });
                //признак "не показывать" - при следующих запусках выходим сразу
                builder.setNegativeButton(R.string.dialog_rate_never, (dialog, i) -> {
                    SharedPreferences.Editor editor = activity.getSharedPreferences(
                            MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE).edit();
                    editor.putInt(MainActivity.APP_PREFERENCES_NEVER, 1);
                    editor.apply();
                    activity.finish();
                });
                builder.setNeutralButton(R.string.dialog_rate_later, (dialog, i) -> activity.finish());
                break;

            case 5: //справка по главному экрану
                builder.setTitle(R.string.dialog_help_title);
                builder.setMessage(R.string.dialog_help);
                builder.setPositiveButton(R.string.dialog_rate_ok, (dialog, i) -> dialog.dismiss());
                break;

            default:
                break;
        }

        return builder.create();
    }
}
