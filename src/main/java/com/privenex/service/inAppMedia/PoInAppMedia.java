/*
 * Fetches PC-install promotion data from the server, caches it as one row in a local SQLite table,
 * and downloads a density-specific image for it. requestGetPcInstallOssData stores the caller's
 * listener in a shared field and starts the request. The reply arrives in pcInstallListener, which
 * compares it with the stored row, writes and downloads only on a difference, and then reports
 * through onFinished. On an HTTP failure the stored row, or null, is reported instead.
 */
package com.privenex.service.inAppMedia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultPcInstallList;
import com.privenex.util.DeviceUtil;
import com.privenex.util.ImageDownloaderLight;
import com.privenex.util.PoInappMediaReqDataUtil;

import java.lang.ref.WeakReference;

public class PoInAppMedia {

    /**
     * Created by the first getInstance call. The Context passed then is kept, and contexts passed
     * later are ignored.
     */
    private static PoInAppMedia poOssMgr = null;

    private IInAppMediaResultListener resultListener;
    private PoOssDBHelper dbHelper;
    private PoResultPcInstallList result = null;
    /**
     * A weak reference lets the bitmap be garbage-collected, after which getResourceImage returns
     * null.
     */
    private WeakReference<Bitmap> bitmap = null;
    private ImageDownloaderLight imageDownloader;
    private Context context;

    private PoInAppMedia(Context context) {
        this.context = context;
        this.dbHelper = new PoOssDBHelper(context);
        this.imageDownloader = new ImageDownloaderLight();
    }

    /**
     * OssAPI 인스턴스
     */
    public static PoInAppMedia getInstance(Context context) {
        // Holding the class lock means two threads calling for the first time still share one
        // instance.
        synchronized (PoInAppMedia.class) {
            if (poOssMgr == null) {
                poOssMgr = new PoInAppMedia(context);
            }
        }
        return poOssMgr;
    }

    /**
     * pc 설치 데이터 요청 이벤트
     */
    private PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener pcInstallListener = new PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener() {

        @Override
        public void OnHttpGetPcInstallList(PoResultPcInstallList pcInstallList) {
            // A negative id is ignored: result, the database and the listener are all left
            // untouched.
            if (pcInstallList.id < 0)
                return;

            result = pcInstallList;

            PoResultPcInstallList dbInstallList = getPcInstallItem();
            // When the stored row equals the reply, the stored copy is kept and nothing is
            // inserted or downloaded.
            if (dbInstallList != null && dbInstallList.equals(result)) {
                result = dbInstallList;
            } else {
                insertItem(result);

                downloadResourceData(result);
            }

            // This is the listener from the latest requestGetPcInstallOssData call. A newer
            // request replaces it for any reply still pending.
            if (resultListener != null) {
                resultListener.onFinished(result);
            }
        }

        @Override
        public void OnHttpFail(PoHttpRequestData poHttpRequestData, int nResponse) {
            // The stored row is null if nothing was ever saved.
            PoResultPcInstallList dbInstallList = getPcInstallItem();
            if (resultListener != null)
                resultListener.onFinished(dbInstallList);
        }
    };

    /**
     * 리소스 이미지를 다운로드하여 보관한다.
     */
    private void downloadResourceData(PoResultPcInstallList ossInstallList) {
        // For example, resourceUrl R and id 7 on a 160 dpi phone download
        // R/pcinstall/7/androidMDPI.png.
        String url = ossInstallList.resourceUrl + "/pcinstall/" + ossInstallList.id + "/";
        String path = PoLinkFileUtil.makePoLinkTempPath(url, getDensityToString());
        imageDownloader.download(url + getDensityToString(), path, new ImageDownloaderLight.IImageDownloadListener() {
            @Override
            public void onFinished(Bitmap bitmap) {
                // The qualified name is needed because the callback parameter shadows the field.
                PoInAppMedia.this.bitmap = new WeakReference<Bitmap>(bitmap);
            }
        });
    }

    /**
     * Uses the same URL and path as downloadResourceData, but hands the image to the caller. A
     * failed download is reported as null.
     */
    public void requestDownloadResource(PoResultPcInstallList ossInstallList, final IInAppMediaResultListener listener) {
        String url = ossInstallList.resourceUrl + "/pcinstall/" + ossInstallList.id + "/";
        String path = PoLinkFileUtil.makePoLinkTempPath(url, getDensityToString());
        imageDownloader.download(url + getDensityToString(), path, new ImageDownloaderLight.IImageDownloadListener() {
            @Override
            public void onFinished(Bitmap bitmap) {
                if (bitmap == null) {
                    listener.onDownloadFinished(null);
                } else {
                    listener.onDownloadFinished(new BitmapDrawable(bitmap));
                }
            }
        });
    }

    /**
     * 화면에서 필요한 데이터로 인터페이스를 통해 전달한다.
     */
    public interface IInAppMediaResultListener {
        void onFinished(PoResultPcInstallList resultData);
        void onDownloadFinished(Drawable drawable);
    }

    /**
     * 데이터 요청
     */
    public void requestGetPcInstallOssData(IInAppMediaResultListener listener) {
        resultListener = listener;

        int deviceType = PoInappMediaReqDataUtil.getDeviceType(context);
        String language = PoInappMediaReqDataUtil.getServerLanguageType(context);
        String version = PoInappMediaReqDataUtil.getappVersion(context);

        //전달 받은 리스너를 등록.
        PoLinkHttpInterface.getInstance().setOnHttpInAppMediaPcInstallListListenr(pcInstallListener);
        // The listener is registered before the request is sent, so the reply reaches
        // pcInstallListener.
        PoLinkHttpInterface.getInstance().IHttpGetInAppMediaPcInstallList(
                language,
                deviceType,
                version);

    }

    public PoResultPcInstallList getResult() {
        return result;
    }

    public Drawable getResourceImage() {
        return bitmap != null && bitmap.get() != null ? new BitmapDrawable(bitmap.get()) : null;
    }

    /**
     * 용도에 맞는 density type 전달.
     *
     * @return 리소스 파일명. 그 외 density는 가까운 파일명
     */
    private String getDensityToString() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Only medium and xhigh densities have a file name. Other densities use the medium file
        // below high density and the xhigh file otherwise.
        switch (displayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                return DeviceUtil.isTablet(context) ? "tableMDPI.png" : "androidMDPI.png";
            case DisplayMetrics.DENSITY_XHIGH:
                return DeviceUtil.isTablet(context) ? "tableXHDPI.png" : "androidXHDPI.png";
            default:
                // For example, 240 dpi (DENSITY_HIGH) is not below high and gets the xhigh file,
                // while 120 dpi gets the medium file.
                if (displayMetrics.densityDpi < DisplayMetrics.DENSITY_HIGH)
                    return DeviceUtil.isTablet(context) ? "tableMDPI.png" : "androidMDPI.png";
                return DeviceUtil.isTablet(context) ? "tableXHDPI.png" : "androidXHDPI.png";
        }
    }

    /**
     * pc install 테이블에 insert 실제 처리.
     */
    private void insertItem(PoResultPcInstallList insertData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            // If execSQL throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls the insert back.
            db.beginTransaction();

            db.execSQL(dbHelper.getInsertQuery(insertData));
            db.setTransactionSuccessful();


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                if (db.inTransaction())
                    db.endTransaction();
                if (db.isOpen())
                    db.close();
            }
        }
    }


    /**
     * 저장된 pc install 데이터를 읽어온다.
     *
     * @return 저장된 데이터. 없으면 null
     */
    private PoResultPcInstallList getPcInstallItem() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        PoResultPcInstallList dbInstallList = null;

        try {
            // Selects the row whose INDEX is 0, the key that insertItem always writes. Only the
            // first row is read.
            Cursor cursor = db.rawQuery(dbHelper.getSelectPcInstallById(), null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dbInstallList = getPoResultPcInstallList(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                if (db.inTransaction())
                    db.endTransaction();
                if (db.isOpen())
                    db.close();
            }
        }

        return dbInstallList;
    }

    /**
     * 커서의 값으로 설치 데이터를 만든다. 기본 키값은 배제.
     *
     * @return 커서에서 읽은 설치 데이터
     */
    @NonNull
    private PoResultPcInstallList getPoResultPcInstallList(Cursor cursor) {
        PoResultPcInstallList poResultPcInstallList = new PoResultPcInstallList();
        // Positions 1 to 12 follow the IPcInstall KEY_ constants. Column 0, the INDEX key, is
        // skipped.
        poResultPcInstallList.id = cursor.getLong(1);
        poResultPcInstallList.language = cursor.getString(2);
        poResultPcInstallList.rotationPeriod = cursor.getInt(3);
        poResultPcInstallList.rotationTimes = cursor.getInt(4);
        poResultPcInstallList.menu = cursor.getString(5);
        poResultPcInstallList.text = cursor.getString(6);
        poResultPcInstallList.landingPage = cursor.getInt(7);
        // getInsertQuery stores 1 or 0 here, and any value other than 1 reads as false.
        poResultPcInstallList.autoClose = cursor.getInt(8) == 1 ? true : false;
        poResultPcInstallList.resourceUrl = cursor.getString(9);
        poResultPcInstallList.activationStartTime = cursor.getInt(10);
        poResultPcInstallList.activationEndTime = cursor.getInt(11);
        poResultPcInstallList.lastModifiedTime = cursor.getInt(12);
        return poResultPcInstallList;
    }

}
