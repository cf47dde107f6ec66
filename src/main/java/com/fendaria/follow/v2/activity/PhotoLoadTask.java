package com.fendaria.follow.v2.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;

import com.fendaria.follow.region5.mmol.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the picked photo off the UI thread, turned upright and scaled to 120x120, then keeps it as
 * the "temp" photo that onClickSave stores on the subscription, and shows it in the edit view.
 * A photo that cannot be read changes nothing.
 */
final class PhotoLoadTask extends AsyncTask<Uri, Void, Bitmap>
{
    private final AlertSettingsActivity activity;

    PhotoLoadTask(AlertSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris)
    {
        Uri uri = uris[0];
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri))
        {
            bitmap = BitmapFactory.decodeStream(in);
        }
        catch (IOException | SecurityException e)
        {
            return null;
        }
        if (bitmap == null)
        {
            return null;
        }
        return AlertSettingsActivity.scalePhoto(activity, bitmap, AlertSettingsActivity.getPhotoRotation(activity, uri));
    }

    @Override
    protected void onPostExecute(Bitmap photo)
    {
        if (photo == null)
        {
            return;
        }
        activity.followController.savePhoto("temp", photo);
        activity.photoChanged = true;
        activity.findViewById(R.id.alerts_userImageEdit).setBackground(new BitmapDrawable(activity.getResources(), photo));
    }
}
