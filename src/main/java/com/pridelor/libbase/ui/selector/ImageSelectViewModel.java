/*
 * Holds the selector's shared state as LiveData: the folder list, the images currently shown and a
 * loading flag that starts as true. queryFolders runs a blocking media query for images only and
 * is run by the fragment on a disk thread. If the query fails, it logs the storage permission
 * states, reports the error and returns an empty list.
 */
package com.pridelor.libbase.ui.selector;

import android.Manifest;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.error.ImageSelectPermissionException;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.ui.LocalMedia;
import com.pridelor.libbase.ui.LocalMediaFolder;
import com.pridelor.libbase.ui.LocalMediaLoader;
import com.pridelor.libbase.ui.MediaMimeType;
import com.pridelor.libbase.ui.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectViewModel extends AndroidViewModel {

  public MutableLiveData<List<LocalMedia>> images=new MutableLiveData<>();
  public MutableLiveData<List<LocalMediaFolder>> folders=new MutableLiveData<>();
  public MutableLiveData<Boolean> loading;
  private static final String TAG= "O00000o0";

  public ImageSelectViewModel(@NonNull Application application) {
    super(application);
    loading=new MutableLiveData<>();
    loading.setValue(true);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
  }

  public List<LocalMediaFolder> queryFolders(){
    final List<LocalMediaFolder> result=new ArrayList<>();
    try {
      final PictureSelectionConfig config = PictureSelectionConfig.getInstance();
      // Sets the instance from getInstance to images only before the loader reads it.
      config.chooseMode = MediaMimeType.ofImage();
      return new LocalMediaLoader(getApplication(), config).loadAllMedia();
    }catch (Exception e){

      // error report.
      int writeExternalStorage =
        ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
      int readExternalStorage
        = ContextCompat.checkSelfPermission(getApplication(),
        Manifest.permission.READ_EXTERNAL_STORAGE);
      QLog.debug(TAG,"write : "+writeExternalStorage);
      QLog.debug(TAG,"read : "+readExternalStorage);

      CrashReporter.report(new ImageSelectPermissionException(e.getMessage()));
    }
    // Reached only on failure. The fragment's observer ignores an empty list, so the grid and the
    // loading flag stay unchanged.
    return result;
  }



}
