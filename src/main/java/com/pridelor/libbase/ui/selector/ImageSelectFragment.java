/*
 * Shows the device's images in a grid with a folder picker, an optional camera tile and a strip of
 * chosen images, and hands chosen file paths to subclasses. Once a storage permission is granted,
 * onPermissionsGranted calls showPermissionTips, which queries folders on a disk thread and posts
 * them to the view model. The folders observer then posts the first folder's images, and the
 * images observer submits them to the grid. In single mode a tap or a camera capture goes straight
 * to handlePermissionResult. In multi mode, taps append to selectedPaths and selectedCounts, which
 * both adapters read, and the save button passes the list to onSelectionChanged.
 */
package com.pridelor.libbase.ui.selector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.pridelor.libbase.AppExecutors;
import com.pridelor.libbase.BR;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.R;
import com.pridelor.libbase.databinding.ImageSelectFragmentBinding;
import com.pridelor.libbase.databinding.ItemImageSelectedBinding;
import com.pridelor.libbase.databinding.LayoutRejectBinding;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.ui.LocalMedia;
import com.pridelor.libbase.ui.LocalMediaFolder;
import com.pridelor.libbase.file.FileUtils;
import com.pridelor.libbase.utils.ScreenUtils;
import com.pridelor.libbase.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class ImageSelectFragment extends BaseFragment {

  /**
   * The "selectType" argument switches to multi mode only when it equals SELECT_TYPE_MULTI; any
   * other value keeps single mode.
   */
  public static String SELECT_TYPE_ONLY="only";
  public static String SELECT_TYPE_MULTI="multi";
  private final List<LocalMediaFolder> folders = new ArrayList<>();
  private SelectedImageAdapter selectedAdapter;
  private final static int POPUP_MAX_HEIGHT = 220;
  private ListPopupWindow folderPopup;
  private FolderSpinnerAdapter folderAdapter;
  private ImageGridAdapter imageAdapter;
  private ImageSelectViewModel viewModel;
  private ImageSelectFragmentBinding binding;
  private File captureFile;
  private static final String TAG = "O00000Oo";
  /**
   * limitCount is only read from the arguments in multi mode, so it stays 0 in single mode.
   */
  private String selectType=SELECT_TYPE_ONLY;
  private int limitCount;

  /**
   * Ordered picks that may repeat a path. The invariant is that selectedCounts maps each path to
   * how many times it appears here.
   */
  private ArrayList<String> selectedPaths=new ArrayList<>();
  /**
   * Removal decrements a count but never deletes the key, so a path can map to 0. Code must test
   * for a count above 0, not just for the key.
   */
  private HashMap<String,Integer> selectedCounts=new HashMap<>();
  /**
   * The fields outlive the view, so onViewCreated can run again on the same instance; this flag
   * stops the default list from being appended twice.
   */
  private boolean defaultSelectionApplied=false;

  @Override
  protected void initData() {
    viewModel = getViewModel(ImageSelectViewModel.class);
  }

  @Override
  protected ViewModelHolder getBindingConfig() {
    return new ViewModelHolder(R.layout.image_select_fragment, BR.viewModel,viewModel)
      .putExtra(BR.selectorListener,new SelectorActions());
  }

  /**
   * Passed to the layout as the selectorListener binding variable, so the layout's click handlers
   * call these methods.
   */
  public class SelectorActions{

    public void navigateBack() {
      // getPageName pops the navigation stack.
      getPageName();
    }

    public void onFolderClick() {
      // The popup has nothing to show until the folder query has delivered results.
      if (folders.isEmpty()) return;
      showFolderPopup();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final Bundle arguments=getArguments();
    if (arguments != null) {
      final String selectType=arguments.getString("selectType");
      final int limitCount=arguments.getInt("limitCount");
      // getInt returns 0 when "limitCount" is missing. With a limit of 0, every grid tap in multi
      // mode hits the limit toast, because 0 >= 0.
      if (!TextUtils.isEmpty(selectType) && SELECT_TYPE_MULTI.equals(selectType)){
        this.selectType=selectType;
        this.limitCount=limitCount;
      }
    }
    binding = (ImageSelectFragmentBinding)getBinding();
    setupFolderPopup();

    // CameraAdapter always reports one item. It is put ahead of the grid only when
    // createVipEntrance returns true, so the camera tile takes position 0.
    CameraAdapter cameraAdapter = new CameraAdapter();
    // LocalMedia.MediaDiffCallback is the DiffUtil item callback, so it decides how grid items are
    // compared when a new list is submitted.
    imageAdapter = new ImageGridAdapter(new LocalMedia.MediaDiffCallback());
    ConcatAdapter adapter;
    if (createVipEntrance()){
      adapter=new ConcatAdapter(cameraAdapter,imageAdapter);
    }else {
      adapter=new ConcatAdapter(imageAdapter);
    }
    binding.galleryList.setAdapter(adapter);

    // Each tap calls notifyDataSetChanged on the grid, and with no animator the grid is redrawn in
    // place without change animations.
    binding.galleryList.setItemAnimator(null);

    // Folder 0 is used as the initial image list. An empty or null result leaves the grid empty
    // and the loading flag unchanged.
    viewModel.folders.observe(getViewLifecycleOwner(), (folders) -> {
      if (folders != null && !folders.isEmpty()) {
        this.folders.clear();
        this.folders.addAll(folders);
        folderAdapter.notifyDataSetChanged();
        final List<LocalMedia> allImage = folders.get(0).getImages();
        if (allImage != null && !allImage.isEmpty()) {
          viewModel.loading.postValue(false);
          viewModel.images.postValue(allImage);
        }
      }
    });

    // The camera tile is bound hidden at first and is shown only once an image list arrives.
    // notifyItemChanged(0) rebinds position 0, which is the camera item when it is present.
    viewModel.images.observe(getViewLifecycleOwner(), (localMedia) -> {
      imageAdapter.submitList(localMedia);
      if (createVipEntrance()){
        cameraAdapter.setCameraVisible(true);
        adapter.notifyItemChanged(0);
      }
    });
    binding.saveText.setOnClickListener(this::onNavigationClick);
    // Starts the storage permission request, which leads to the folder query in
    // onPermissionsGranted.
    getOrCreateArguments();
    // Builds the selected strip. It must run before refreshSelectedUi so that selectedAdapter is
    // set when the default selection is redrawn.
    checkVipEntrance();

    if (arguments != null) {
      // Example: a default list of ["a","b","a"] yields selectedCounts a=2 and b=1, and all three
      // entries go into the strip.
      final List<String> defaultList=(List<String>)arguments.getSerializable("defaultSelectedList");
      if (!defaultSelectionApplied&&defaultList!=null&&defaultList.size()>0){
        defaultSelectionApplied=true;
        selectedPaths.addAll(defaultList);
        for (String item:selectedPaths){
          if (!selectedCounts.containsKey(item)){
            selectedCounts.put(item,1);
          }else {
            int count=selectedCounts.get(item);
            selectedCounts.put(item,count+1);
          }
        }
      }
      // Runs even without defaults, so the strip, save button and count text start hidden or
      // zeroed when nothing is selected.
      refreshSelectedUi();
    }
    // Subclasses that return true from navigateBack get the dark colour set and an immersive
    // status bar.
    if (navigateBack()) {

      binding.viewTop.setBackgroundColor(
        ContextCompat.getColor(activity, R.color.color_select_pic_view_top_bg_dark));
      binding.statusBarView.setBackgroundColor(
        ContextCompat.getColor(activity, R.color.color_select_pic_view_top_bg_dark));
      binding.galleryList.setBackgroundColor(
        ContextCompat.getColor(activity, R.color.color_select_pic_bg_dark));
      binding.backButton.setImageTintList(ContextCompat.getColorStateList(activity, R.color.color_select_pic_back_dark));
      binding.folderNameText.setTextColor(ContextCompat.getColor(activity, R.color.color_select_pic_folder_text_dark));
      binding.folderIconText.setTextColor(ContextCompat.getColor(activity, R.color.color_select_pic_folder_text_dark));
      applyImmersiveStatusBar();
    }
  }

  /**
   * Hook for subclasses: returning true selects the dark styling in onViewCreated. By default it
   * returns false.
   */
  public boolean navigateBack(){
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void setupFolderPopup() {
    // The popup adapter is bound to the same folders list that the observer refills, so
    // notifyDataSetChanged is enough to update it.
    folderPopup = new ListPopupWindow(activity);
    folderAdapter = new FolderSpinnerAdapter(activity, folders);
    folderPopup.setAdapter(folderAdapter);
    folderPopup.setWidth(ScreenUtils.dpToPx(activity, 217));
    folderPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
    folderPopup.setAnchorView(binding.popAnchor);
    folderPopup.setModal(true);
    folderPopup.setOnItemClickListener(this::onFolderSelected);
  }

  /**
   * The folder name is updated even for an empty folder, but the grid then keeps showing the
   * previous folder's images.
   */
  private void onFolderSelected(AdapterView parent, View view, int position, long id) {
    LocalMediaFolder folder = folders.get(position);
    binding.folderNameText.setText(folder.getName());
    final List<LocalMedia> images = folder.getImages();
    if (images != null && !images.isEmpty()) {
      viewModel.images.postValue(images);
    }
    hideFolderPopup();
  }

  private void showFolderPopup() {
    if (folderPopup != null) {
      folderPopup.show();
    }
  }

  private void hideFolderPopup() {
    if (folderPopup != null) {
      folderPopup.dismiss();
    }
  }

  // Loads the media folders off the main thread and publishes them to the view model.
  private void showPermissionTips() {
    new AppExecutors().diskIO().execute(new Runnable() {
      @Override
      public void run() {
        viewModel.folders.postValue(viewModel.queryFolders());
      }
    });
  }

  /**
   * Redraws everything that depends on the selection state. Both adapters are rebound in full
   * because the counts and masks are read from the shared maps, not from list diffs.
   */
  private void refreshSelectedUi(){
    if (selectedAdapter!=null){
      selectedAdapter.notifyDataSetChanged();
    }
    if (imageAdapter!=null){
      imageAdapter.notifyDataSetChanged();
    }
    binding.selectedList.scrollToPosition(selectedPaths.size()-1);
    // The strip and save button appear only while at least one path is selected.
    binding.rootLayout.setVisibility(selectedPaths.size()>0?View.VISIBLE:View.GONE);
    binding.saveText.setVisibility(selectedPaths.size()>0?View.VISIBLE:View.GONE);
    // The format string receives the limit first, then the current count.
    binding.selectedCountText.setText(getResources().getString(R.string.image_selected_count_hint,String.valueOf(limitCount),String.valueOf(selectedPaths.size())));
  }


  public static class CameraHolder extends ViewHolder{
    public CameraHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  /**
   * A single fixed tile that opens the camera. It uses view type 100, which differs from the
   * grid's type 1.
   */
  public class CameraAdapter extends Adapter{

    private boolean cameraVisible=false;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      final View inflate = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_camera, parent, false);
      return new CameraHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      // The item stays at position 0 even while it is hidden with GONE.
      holder.itemView.setVisibility(cameraVisible?View.VISIBLE:View.GONE);
      holder.itemView.setOnClickListener(this::onCameraItemClick);
    }

    private void onCameraItemClick(View view){
      onCameraClick();
    }

    public void setCameraVisible(boolean cameraVisible){
      this.cameraVisible=cameraVisible;
    }

    @Override
    public int getItemCount() {
      return 1;
    }

    @Override
    public int getItemViewType(int position) {
      return 100;
    }
  }

  /**
   * With permission the camera opens at once. Otherwise the request is made, and a CAMERA grant
   * reaches launchCamera through onPermissionsGranted.
   */
  private void onCameraClick(){
    if (isCameraPermissionGranted()){
      launchCamera();
    }else {
      requestCameraPermission();
    }
  }

  private static final int REQUEST_CAPTURE = 0x01;

  /**
   * Creates an empty target file and asks a camera app to write the photo there. The file is kept
   * in captureFile so that onActivityResult can find it, since the result intent is not used.
   */
  private void launchCamera(){
    try{
      //launch camera
      File sd=activity.getExternalFilesDir(null);
      if (sd==null){
        sd=activity.getFilesDir();
      }
      // setup capture file
      File capture = FileUtils.createUniqueFile(sd, "CAPTURED_IMAGE.jpeg", false);
      if (capture == null) {
        // Falls back to a timestamp name, for example 1700000000000.jpg, when no unique name could
        // be made.
        capture = new File(sd, System.currentTimeMillis() + ".jpg");
      }
      captureFile = capture;
      sd.mkdirs();
      // createNewFile returns false when the file already exists, so that case also shows the
      // toast. An exception from any step is only logged.
      if (sd.exists() && capture.createNewFile()) {
        Uri uri;
        // use a file provider uri on Android 5.0 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          // use a file uri below Android 5.0
          uri = Uri.fromFile(capture);
        } else {
          uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(), capture);
        }
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePicture, REQUEST_CAPTURE);
      } else {
        Toast.makeText(activity, "Can't take picture without an sdcard", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ex) {
      Log.e(getClass().getSimpleName(), ex.getMessage(), ex);
    }
  }

  /**
   * Looks through the app's own providers for a FileProvider whose authority starts with the
   * package name. An authority ending in ".fileprovider" or ".provider" is returned at once;
   * otherwise the last match seen is used, and "" is returned when there is none. Example: for
   * package pkg.app with authorities pkg.app.files and pkg.app.fileprovider, the second is
   * returned; with only pkg.app.files, that one is used as the fallback.
   */
  private String getFileProviderAuthority() {
    final PackageManager pm = activity.getPackageManager();
    final String packageName = activity.getPackageName();
    try {
      final PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
      if (info.providers != null) {
        String fileProviderAuthority = null;
        for (ProviderInfo providerInfo : info.providers) {
          if (FileProvider.class.getName().equals(providerInfo.name)) {
            if (providerInfo.authority != null && providerInfo.authority.startsWith(packageName)) {
              if (providerInfo.authority.endsWith(".fileprovider") || providerInfo.authority.endsWith(".provider")) {
                return providerInfo.authority;
              }
              // not ended with fileprovider or provider, save it as fallback
              fileProviderAuthority = providerInfo.authority;
            }
          }
        }
        if (fileProviderAuthority != null) {
          return fileProviderAuthority;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Success is judged by the capture file's length, not by resultCode. A non-empty file is handed
   * on as the chosen path, while an empty one, as left when the camera is cancelled, is deleted.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == REQUEST_CAPTURE) {
      if (captureFile!=null&&captureFile.exists()&&captureFile.length()>0){
        handlePermissionResult(captureFile.getAbsolutePath());
      }else {
        if (captureFile!=null&&captureFile.exists()){
          captureFile.delete();
        }
      }
    }
  }


  /**
   * Storage is checked before camera, so a grant that lists both permissions only loads folders.
   * The reject panel is hidden once storage access arrives.
   */
  @Override
  protected void onPermissionsGranted(String... permissions) {
    super.onPermissionsGranted(permissions);
    if(permissions != null) {
      QLog.debug(TAG, "permissions : " + permissions.toString());
      List<String> permissionsList = Arrays.asList(permissions);
      if(permissionsList != null) {
        if (permissionsList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissionsList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          showPermissionTips();
          binding.rejectLayout.getRoot().setVisibility(View.GONE);
        }else if(permissionsList.contains(Manifest.permission.CAMERA)) {
          launchCamera();
        }
      } else {
        QLog.debug(TAG, "permissionsList = null");
      }
    } else {
      QLog.debug(TAG, "permissions = null");
    }
  }

  /**
   * Stops the loading state and shows the reject panel. Its text opens the app settings for the
   * given permission.
   */
  @Override
  public void onPermissionAccepted(String permission) {
    super.onPermissionAccepted(permission);
    viewModel.loading.postValue(false);
    LayoutRejectBinding binding = this.binding.rejectLayout;
    binding.getRoot().setVisibility(View.VISIBLE);
    binding.rejectText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openAppSettings(permission);
      }
    });
  }


  private void getOrCreateArguments(){
    requestMediaStoragePermission();
  }

  /**
   * Grid of the current folder's images. Selection marks come from selectedCounts, keyed by file
   * path.
   */
  private class ImageGridAdapter extends ListAdapter<LocalMedia, ImageHolder> {

    ImageGridAdapter(DiffUtil.ItemCallback<LocalMedia> diffCallback) {
      super(diffCallback);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_image_selector, parent, false);
      return new ImageHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
      return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
      final LocalMedia localMedia = getItem(position);
      holder.rootView.setTag(localMedia);
      final String realPath=localMedia.getPath();
      Glide.with(holder.itemView).load(localMedia.getUri())
        .sizeMultiplier(0.33f).dontAnimate().into(holder.thumbView);
      // The mask shows only for a count above 0, so a path removed down to 0 loses its mask even
      // though the key remains.
      if (holder.selectedMask!=null){
        holder.selectedMask.setVisibility(
          selectedCounts.containsKey(realPath)&&selectedCounts.get(realPath)>0?View.VISIBLE:View.GONE);
      }
      if (selectedCounts.containsKey(realPath)){
        holder.countText.setText(String.valueOf(selectedCounts.get(realPath)));
      }

      holder.rootView.setOnClickListener(v -> {
        // Single mode passes the path on at once. Multi mode appends it and allows the same image
        // to be picked repeatedly up to the limit; for example, with a limit of 3 and 3 already
        // picked, a fourth tap only shows the toast.
        if (SELECT_TYPE_ONLY.equals(selectType)){
          handlePermissionResult(localMedia.getPath());
        }else if (SELECT_TYPE_MULTI.equals(selectType)){
          if (selectedPaths.size()>=limitCount){
            ToastUtils.show(activity, getString(R.string.image_selected_limit_count,String.valueOf(limitCount)));
            return;
          }
          selectedPaths.add(realPath);
          if (!selectedCounts.containsKey(realPath)){
            selectedCounts.put(realPath,1);
          }else {
            int count=selectedCounts.get(realPath);
            selectedCounts.put(realPath,count+1);
          }
          notifyDataSetChanged();
          refreshSelectedUi();
        }
      });
    }


  }

  /**
   * Hook for subclasses: returning true adds the camera tile before the grid. By default it
   * returns false.
   */
  public boolean createVipEntrance(){
    return false;
  }

  /**
   * Sets up the horizontal selected strip. The ListAdapter is given selectedPaths itself, so later
   * additions and removals appear through notifyDataSetChanged in refreshSelectedUi rather than
   * through diffing.
   */
  private void checkVipEntrance() {
    binding.selectedList.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
     selectedAdapter=new SelectedImageAdapter(new DiffUtil.ItemCallback<String>() {
      @Override
      public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        // Empty strings never match, so they are always treated as distinct items.
        if (TextUtils.isEmpty(oldItem)||TextUtils.isEmpty(newItem)){
          return false;
        }
        return oldItem.equals(newItem);
      }

      @Override
      public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        if (TextUtils.isEmpty(oldItem)||TextUtils.isEmpty(newItem)){
          return false;
        }
        return oldItem.equals(newItem);
      }
    });
    binding.selectedList.setAdapter(selectedAdapter);
    selectedAdapter.submitList(selectedPaths);
  }

  private class SelectedImageAdapter extends ListAdapter<String,SelectedImageAdapter.SelectedImageHolder> {

    protected SelectedImageAdapter(@NonNull DiffUtil.ItemCallback<String> diffCallback) {
      super(diffCallback);
    }

    @NonNull
    @Override
    public SelectedImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ItemImageSelectedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.item_image_selected, parent, false);
      return new SelectedImageHolder(binding);
    }

    /**
     * Reads selectedPaths directly by position. remove(Object) drops only the first occurrence: if
     * "a" was picked twice, one removal leaves one "a" and a count of 1.
     */
    @Override
    public void onBindViewHolder(@NonNull SelectedImageHolder holder, int position) {
      final String imagePath = selectedPaths.get(position);
      Glide.with(holder.itemView)
        .load(imagePath)
        .sizeMultiplier(0.33f)
        .dontAnimate()
        .into(holder.binding.ivMediaIcon);
      holder.binding.ivRemove.setOnClickListener(v -> {
        selectedPaths.remove(imagePath);
        if (selectedCounts.containsKey(imagePath)){
          int count=selectedCounts.get(imagePath);
          selectedCounts.put(imagePath,count-1);
        }
        refreshSelectedUi();
      });
    }

private class SelectedImageHolder extends ViewHolder{
      ItemImageSelectedBinding binding;
      public SelectedImageHolder(ItemImageSelectedBinding binding) {
        super(binding.getRoot());
        this.binding=binding;
      }
    }
  }


/**
 * Navigates one step up in the navigation graph. SelectorActions.navigateBack calls it for the
 * back action.
 */
public void getPageName() {
  getNavController().navigateUp();
}

/**
 * Hook for the save button, which passes the live selectedPaths list. By default it does nothing.
 */
public void onSelectionChanged(ArrayList<String> selcetedPaths){

}

private void onNavigationClick(View view){
  onSelectionChanged(selectedPaths);
}



/**
 * Receives one chosen image path, from a single-mode tap or a finished camera capture.
 */
public abstract void handlePermissionResult(String filePath);

  private static class ImageHolder extends RecyclerView.ViewHolder {
  private final ImageView thumbView;
  private final View rootView;
  private TextView countText;
  /**
   * Nullable because findViewById returns null when the item layout has no cl_selected_mask;
   * binding checks for this before use.
   */
  private @Nullable ConstraintLayout selectedMask;

    ImageHolder(View itemView) {
      super(itemView);
      this.rootView = itemView;
      this.thumbView = itemView.findViewById(R.id.iv_thumb_image);
      this.selectedMask=itemView.findViewById(R.id.cl_selected_mask);
      this.countText=itemView.findViewById(R.id.tv_count);
  }
}
}
