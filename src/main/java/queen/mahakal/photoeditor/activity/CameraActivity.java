/*
 * Captures a photo through a CameraView, prepares it and sends it to a remote body-segmentation
 * service, then hands the returned cut-out to the crop screen. onCreate registers pictureCallback
 * and wires the buttons, onResume starts the camera or asks for camera permission, and onPause
 * stops it. When a picture arrives, onPictureTaken saves it to the media store, rotates it by its
 * EXIF tag, shrinks it and fills formFields and fileParts. SegmentTask then posts those maps
 * through postMultipart off the main thread and stores the decoded "body_image" reply in
 * AppState.blurSource before starting Crop_Activity.
 */
package queen.mahakal.photoeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.gallery.AppState;
import app.gallery.camera.AspectRatio;
import app.gallery.camera.AspectRatioDialog;
import app.gallery.camera.CameraApi;
import app.gallery.camera.OrientationHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import queen.mahakal.photoeditor.R;
import queen.mahakal.photoeditor.cameraview.CameraView;

public class CameraActivity extends Activity implements
        View.OnClickListener, AspectRatioDialog.Listener {
    public ProgressDialog progressDialog;
    /**
     * Default upload endpoint; onCreate replaces it with the "segment.url" system property when
     * that property is set.
     */
    public String segmentUrl="https://api-us.faceplusplus.com/humanbodypp/v2/segment";
    public CameraView cameraView;
   public Bitmap resultBitmap;
   /**
    * Static, so the last decoded capture outlives this activity instance; each new picture
    * overwrites it.
    */
   public static Bitmap capturedBitmap;
   /**
    * Filled by onPictureTaken just before SegmentTask runs; the task reads these two maps from the
    * activity rather than receiving them as parameters.
    */
   public HashMap<String,String> formFields;
   public HashMap<String, byte[]> fileParts;
    /**
     * Set once per process by the static initializer below and used both in the Content-Type
     * header and between every part of the request body.
     */
    public static String BOUNDARY;
    public ImageView flashButton;
    public String versionName;


    public static final int[] flashIcons = {
            R.drawable.ic_flash_auto,
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_on
    };
    // flash modes in the same order as flashIcons
    public static final int[] flashModes = {
            3,
            0,
            1,
    };
    /**
     * Index into flashIcons and flashModes; starts at 0 and is advanced by the flash button.
     */
    public int flashIndex;




    @Override
    public void onClick(View v) {
        // The three ids handled here are the views registered with this listener in onCreate; the
        // shutter button has its own listener.
        switch (v.getId()) {
            case R.id.switch_camera:
                if (cameraView != null) {
                    int facing = cameraView.getFacing();
                    // Toggles between facings 1 and 0; any value other than 1 switches to 1.
                    cameraView.setFacing(facing == 1 ? 0 : 1);

                }
                break;
            case R.id.switch_flash:
                if (cameraView != null) {
                    // Wraps through 0, 1, 2, 0 because of the modulo, keeping the icon and the
                    // mode passed to the camera at the same index.
                    flashIndex++;
                    flashIndex %= flashModes.length;
                    flashButton.setImageResource(flashIcons[flashIndex]);
                    cameraView.setFlash(flashModes[flashIndex]);

                }
                break;
            case R.id.aspect_ratio:
                FragmentManager manager = getFragmentManager();
                // Skips opening when any fragment tagged "dialog" is already shown, which includes
                // the permission rationale dialog, since it uses the same tag.
                if (cameraView != null && manager.findFragmentByTag("dialog") == null) {
                    Set<AspectRatio> ratios = cameraView.getSupportedAspectRatios();
                    AspectRatio currentRatio = cameraView.getAspectRatio();
                    AspectRatioDialog dialog = new AspectRatioDialog();
                    Bundle args = new Bundle();
                    args.putParcelableArray("aspect_ratios", ratios.toArray(new AspectRatio[ratios.size()]));
                    args.putParcelable("current_aspect_ratio", currentRatio);
                    dialog.setArguments(args);
                    // show the dialog
                    dialog.show(manager, "dialog");
                }
                break;
        }
    }

    /**
     * Sends a multipart/form-data POST and returns the raw reply bytes. The body holds one part
     * per form field, then one part per file, then the closing boundary.
     */
    public static byte[] postMultipart(String url, HashMap<String, String> formFields,
                                       HashMap<String, byte[]> files) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();

        conn.setDoOutput(true);// allow outputs
        conn.setUseCaches(false);// do not use cache
        conn.setRequestMethod("POST");// use POST
        conn.setConnectTimeout(50000);// timeout
        conn.setReadTimeout(100000);
        conn.setRequestProperty("accept", "*/*");
        // The boundary here must match the one written between parts below, which is why both read
        // the same static BOUNDARY.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        conn.setRequestProperty("connection", "Keep-Alive");
        conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible;MSIE 6.0;Windows NT 5.1;SV1)");

        DataOutputStream ds = new DataOutputStream(conn.getOutputStream());


        // form data
        for (Map.Entry<String, String> e : formFields.entrySet()) {
            String key = e.getKey();
            String val = e.getValue();
            ds.writeBytes("--" + BOUNDARY + "\r\n");// Boundary
            ds.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n");// Content-Disposition
            ds.writeBytes("\r\n");// Content
            ds.writeBytes(val + "\r\n");// Field Value
        }

        // file data
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                ds.writeBytes("--" + BOUNDARY + "\r\n");// Boundary
                // Each file part is named after its map key; the filename is the URL-encoded form
                // of "_", which stays "_".
                ds.writeBytes("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + URLEncoder.encode("_", "UTF-8") + "\"\r\n");// Content-Disposition
                ds.writeBytes("\r\n");// Content
                ds.write(e.getValue());
                ds.writeBytes("\r\n");// Field Value
            }
        }
        // A closing boundary ends with two extra dashes, marking the last part.
        ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");
        ds.writeBytes("\r\n");

        ds.flush();
        ds.close();

        InputStream inputStream = null;

        // Asking for the response code completes the request, so nothing more can be written to
        // the output stream after this point.
        int responseCode = conn.getResponseCode();//cannot write after this
        Log.e("Code ",""+responseCode);
        if(responseCode==200) {
            try {
                inputStream = conn.getInputStream();
            }catch (SSLException e){
                e.printStackTrace();
                // An SSLException while opening the success stream yields an empty array, which
                // the caller's JSON parsing then rejects.
                return new byte[0];
            }
        }
        else{
             // For any status other than 200 the error stream is read instead, so the caller still
             // gets the server's error body and must inspect it itself.
             inputStream = conn.getErrorStream();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buffer = new byte[4096];

        int len;

        while ((len = inputStream.read(buffer)) != -1) {

            out.write(buffer,0, len);

        }
        byte[] bytes = out.toByteArray();
        Log.e("bytes", ""+out.toByteArray());
        inputStream.close();

        return bytes;
    }


    /**
     * Registered in onCreate through the CameraView callback bridge; onResume keeps the same
     * bridge when it swaps implementations, so these callbacks keep firing.
     */
    public CameraView.Callback pictureCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d("CameraActivity", "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d("CameraActivity", "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            Log.d("CameraActivity", "onPictureTaken " + data.length);
            // Decodes the raw JPEG bytes delivered by the camera; the result is kept in the static
            // capturedBitmap.
            capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            ByteArrayOutputStream saveBytes=new ByteArrayOutputStream();
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG,100,saveBytes);
            // Inserts the capture into the media store and parses the returned content URI; the
            // DATA column queried next gives the file path on disk that EXIF and later decodes
            // read.
            Uri uri= Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), capturedBitmap, "Title", null));
            String[] dataColumn = { android.provider.MediaStore.Images.ImageColumns.DATA };
            Cursor cursor = getContentResolver().query(uri, dataColumn, null, null, null);
            cursor.moveToFirst();
            Cursor cursor1= getContentResolver().query(uri, null, null, null,null);
            cursor1.moveToFirst();
            // The path comes from the second cursor, which selects every column, rather than from
            // the first, which selects only DATA.
            String path=cursor1.getString(cursor1.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            cursor.close();
            cursor1.close();
            File file=new File(path);
            Bitmap bitmap;
            byte[] result = new byte[0];
            ExifInterface ei = null;
            try {
                String selectedImage = file.getAbsolutePath();
                // EXIF is read from the stored file; if it cannot be opened, ei stays null and
                // orientation remains ORIENTATION_UNDEFINED, which falls into the default branch
                // with no rotation.
                ei = new ExifInterface(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap = BitmapFactory.decodeFile(file.getPath());
            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
            if (ei != null) {
                orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            }
            Log.e("orientation",""+orientation);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // rotateBitmap recycles the bitmap passed in, so only the returned one may be
                    // used after this.
                    bitmap = rotateBitmap(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }


            // Resizing happens only when both sides are at least 1024, so a 2000 x 900 image is
            // left as it is.
            if (bitmap.getWidth() >= 1024 && bitmap.getHeight() >= 1024) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inSampleSize = 1;

                // Each pass raises inSampleSize by one and decodes the saved file again, starting
                // at 2; the loop stops as soon as either side of the newly decoded bitmap is under
                // 1024.
                while (bitmap.getWidth() >= 1024 && bitmap.getHeight() >= 1024) {
                        bounds.inSampleSize++;
                    bitmap=BitmapFactory.decodeFile(file.getPath(), bounds);
                }

                Log.d("CameraActivity", "Resize: " + bounds.inSampleSize);
            }


            // lower the JPEG quality until the image is below 200 KB
            int count=104;
            int size=204800;
            while (size>=204800) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                count-=5;
                Log.d("CameraActivity", "Quality: " + count);
                bitmap.compress(Bitmap.CompressFormat.JPEG, count, bytes);
                result = bytes.toByteArray();
                size = result.length;
                Log.d("CameraActivity", "Size: " + size);
            }
            try {
                FileOutputStream out =new FileOutputStream(file);
                // Overwrites the stored file with the final bitmap at the same quality count that
                // met the size limit.
                bitmap.compress(Bitmap.CompressFormat.JPEG,count,out);
                out.flush();
                out.close();
            }catch (Exception e){
                Log.e("CameraActivity","Error on saving file");
            }
                 formFields=new HashMap<>();
                fileParts=new HashMap<>();
                 // The two credential fields go out as ordinary form parts, written before the
                 // image part by postMultipart.
                 formFields.put("api_key","YOUR_API_KEY");
                 formFields.put("api_secret", "YOUR_API_SECRET");
                 fileParts.put("image_file", result);
                try {
                   // Runs SegmentTask, which shows the progress dialog, uploads in the background
                   // and opens the crop screen on success.
                   new SegmentTask().execute();
                }catch (Exception e){
                    Log.println(Log.ASSERT,"e3",""+e.getMessage());
                    e.printStackTrace();
                }

        }
    };
    static
    {
        // generate boundary string
        StringBuilder sb = new StringBuilder();
        final String codes = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";
        Random random = new Random();
        for (int i = 0; i < 32; ++i) {
            // Builds a 32-character boundary from characters chosen by random index below 63.
            sb.append(codes.charAt(random.nextInt(63)));
        }
        BOUNDARY = sb.toString();
    }
    /**
     * Rotates by the given degrees into a new bitmap and recycles the source, so callers must use
     * only the return value; on OutOfMemoryError it returns null, with the source left unrecycled.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);
            source.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // The request made by this activity names exactly one permission, so any other
                // array length throws here.
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting camera permission.");
                }
                // Only a denial needs handling here; a grant is acted on by onResume, which runs
                // again once the permission prompt is dismissed.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.camera_permission_not_granted,
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        segmentUrl = System.getProperty("segment.url", segmentUrl);
        // The regex keeps the first "digits.digits" of the release string, so "8.1.0" becomes 8.1
        // and gives "Oreo", while a release of 9 or higher leaves codeName as "Unsupported".
        double release=Double.parseDouble(Build.VERSION.RELEASE.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));
        String codeName="Unsupported";
        if (release >= 4.1 && release < 4.4) codeName = "Jelly Bean";
        else if (release < 5) codeName = "Kit Kat";
        else if (release < 6) codeName = "Lollipop";
        else if (release < 7) codeName = "Marshmallow";
        else if (release < 8) codeName = "Nougat";
        else if (release < 9) codeName = "Oreo";
        versionName=codeName + " v" + release + ", API Level: " + Build.VERSION.SDK_INT;
        Log.e("version",versionName);

         progressDialog=new ProgressDialog(this);


        cameraView = findViewById(R.id.camera);
        if (cameraView != null) {
            // Adds pictureCallback to the bridge's list so captures reach onPictureTaken.
            cameraView.callbackBridge.callbacks.add(pictureCallback);
        }
        ImageView take_picture=findViewById(R.id.take_picture);
        take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a capture; the image arrives later through
                // pictureCallback.onPictureTaken.
                if(cameraView!=null)cameraView.impl.takePicture();

            }
        });
        ImageView switchcamera=findViewById(R.id.switch_camera);
        flashButton=findViewById(R.id.switch_flash);
        ImageView aspect_ratio=findViewById(R.id.aspect_ratio);
        switchcamera.setOnClickListener(this); flashButton.setOnClickListener(this); aspect_ratio.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // start the camera; if that fails, restart with a new camera implementation
            if (!cameraView.impl.start()) {
                Parcelable state = cameraView.onSaveInstanceState();
                CameraView.CallbackBridge callbackBridge = cameraView.callbackBridge;
                Context context = cameraView.getContext();
                OrientationHelper preview = new OrientationHelper(context, cameraView);
                cameraView.impl = new CameraApi(callbackBridge, preview);
                cameraView.onRestoreInstanceState(state);
                cameraView.impl.start();
            }
        } else if (Build.VERSION.SDK_INT >= 23
                && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            int requestCode = REQUEST_CAMERA_PERMISSION;
            PermissionRationaleDialog dialog = new PermissionRationaleDialog();
            Bundle args = new Bundle();
            args.putInt("message", R.string.camera_permission_confirmation);
            args.putStringArray("permissions", permissions);
            args.putInt("request_code", requestCode);
            args.putInt("not_granted_message", R.string.camera_permission_not_granted);
            dialog.setArguments(args);
            FragmentManager manager = getFragmentManager();
            // show the dialog
            dialog.show(manager, "dialog");
        } else {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }


    @Override
    public void onPause() {
        // The camera is stopped before super.onPause so it is released while the activity is still
        // valid; onResume starts it again.
        cameraView.impl.stop();
        super.onPause();
    }
    /**
     * Builds its AlertDialog entirely from the arguments bundle, so callers must supply "message",
     * "permissions", "request_code" and "not_granted_message".
     */
    public static class PermissionRationaleDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle args = getArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(args.getInt("message"));
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                String[] permissions = args.getStringArray("permissions");
                                if (permissions == null) {
                                    // A missing "permissions" array is treated as a caller error
                                    // and throws instead of making an empty request.
                                    throw new IllegalArgumentException();
                                }
                                getActivity().requestPermissions(permissions,
                                        args.getInt("request_code"));
                            });
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                Toast.makeText(getActivity(),
                                        args.getInt("not_granted_message"),
                                        Toast.LENGTH_SHORT).show();
                            });
            return builder.create();
        }

    }
    /**
     * Request code shared by requestPermissions, the rationale dialog and
     * onRequestPermissionsResult; all three must use the same value.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;



    /**
     * An inner class so it can read segmentUrl, formFields, fileParts and progressDialog from the
     * activity; the dialog is shown before and dismissed after the background work.
     */
    public class SegmentTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPostExecute(Void a) {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog.setMessage("Doing something, please wait.");
            // Non-cancelable, so the user cannot dismiss the dialog while the upload is running.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            byte[] body= new byte[0];
            try {
                body=postMultipart(segmentUrl,formFields,fileParts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject json = null;
            try {
                // The reply is parsed as JSON and its "body_image" field is decoded from Base64
                // into a bitmap.
                json = new JSONObject(new String(body));
                String bodyImage=json.getString("body_image");
                Log.e("Str",""+bodyImage);
                byte[] decodedString = Base64.decode(bodyImage, Base64.DEFAULT);
                resultBitmap= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Log.e("bitmap",""+resultBitmap);
                // Crop_Activity is started only after the cut-out is stored in
                // AppState.blurSource, which is how the bitmap reaches that screen.
                AppState.blurSource=resultBitmap;
                startActivity(new Intent(CameraActivity.this,Crop_Activity.class));
            } catch (Exception e) {
                // A failed upload leaves an empty body, so it ends here too, as does a reply
                // without "body_image".
                e.printStackTrace();
                // doInBackground runs off the main thread, so the toast is posted through
                // runOnUiThread.
                runOnUiThread(() -> Toast.makeText(CameraActivity.this, "Cut-out failed, please try again", Toast.LENGTH_LONG).show());
            }


            return null;
        }
    }

    @Override
    public void onAspectRatioSelected(AspectRatio ratio) {
        if (cameraView != null) {
            Toast.makeText(this, ratio.toString(), Toast.LENGTH_SHORT).show();
            cameraView.setAspectRatio(ratio);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
