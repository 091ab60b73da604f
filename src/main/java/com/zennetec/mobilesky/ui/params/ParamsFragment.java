/*
 * Shows the form's params in a RecyclerView whose ParamRowAdapter reports taps, edits and
 * selections back through the listener interfaces this fragment implements. Every value change
 * goes through paramViewModel.saveParamValue, and the list is redrawn from the view model's params
 * LiveData, so the fragment keeps no copy of the values. Results from the scanner, camera and
 * gallery return in onActivityResult. They are matched by request code and by the scanParamId or
 * photoFile saved before launch.
 */
package com.zennetec.mobilesky.ui.params;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.OfflineListBinding;
import app.theme.ColorScheme;

import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.params.input.image.ImagePickerDialog;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.storage.FileStorage;

import dagger.android.support.DaggerFragment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The parameter form: one row per visible param. Inline inputs are edited in their rows; a tap on a
 * list, search list, text, signature or multi-entry row opens that param's input screen through the
 * shared ParamsViewModel; a date row opens the date (and time) picker, a QR row's camera icon the barcode scanner,
 * an image row's add icon the camera or gallery choice. The toolbar's submit action (and the done button, where the
 * binding shows it) hands the form to the host activity.
 */
public class ParamsFragment extends DaggerFragment implements ParamSelectListener, ParamValueChangeListener,
        ParamItemListener, ImageInputController.ImageInputListener, ImagePickerDialog.ImagePickerListener {

    public static final String TAG = ParamsFragment.class.getSimpleName();

    /**
     * Request codes that onActivityResult tells apart; each must differ from the others.
     */
    private static final int REQUEST_SCAN = 601;
    private static final int REQUEST_PHOTO = 602;
    private static final int REQUEST_GALLERY = 603;

    @Inject protected ColorScheme themeColors;

    @Inject protected ViewModelProvider.Factory viewModelFactory;

    @Inject protected OfflineModeController offlineModeController;

    @Inject protected FileStorage fileVault;

    @Inject protected ImageInputController imageInputController;

    private OfflineListBinding binding;
    /**
     * Assigned in onCreateView from the activity-scoped provider, and used without null checks by
     * the callbacks below.
     */
    private ParamsViewModel paramViewModel;
    private ParamRowAdapter adapter;
    /** The QR param the scanner was opened for. */
    private String scanParamId;
    /** Where the camera writes the photo it takes. */
    private File photoFile;

    public static ParamsFragment newInstance() {
        return new ParamsFragment();
    }

    /**
     * Does nothing outside an AppCompatActivity, since only that host can take the toolbar as its
     * action bar.
     */
    private void setupToolbar() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar);
        // Needs binding and paramViewModel to be set first, which onCreateView does before calling
        // this.
        binding.toolbarBinding.title.setText(paramViewModel.getContextName());
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The view argument is unused, and onOptionsItemSelected passes null. A host that is not a
     * ParamActionListener makes the click do nothing.
     */
    private void onDoneClicked(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ParamActionListener) {
            ((ParamActionListener) activity).onDone();
        }
    }

    @Override
    public void onParamSelected(Param param) {
        ParamFieldModel field = param.getParamField();
        // Checked before the input type, so a multi-entry field opens the multi-entry screen
        // whatever its input.
        if (field.isMultiEntry()) {
            paramViewModel.openMultiEntry(param);
            return;
        }
        Input input = field.getInput();
        // A field without an input has no screen to open.
        if (input == null) {
            return;
        }
        // Other input types are edited in their rows.
        switch (input.getInputType()) {
            case LIST_PICKER:
                paramViewModel.openList(param);
                break;
            case SEARCH_LIST_PICKER:
                paramViewModel.openSearchList(param);
                break;
            case TEXT_BOX:
                paramViewModel.openEditText(param);
                break;
            case SIGNATURE_PICKER:
                paramViewModel.openSignature(param);
                break;
            case SUB_FORM:
                paramViewModel.openMultiEntry(param);
                break;
            case INLINE_DATE_PICKER:
            case INLINE_DATE_TIME_PICKER:
                showDatePicker(param, input.getInputType());
                break;
            default:
                break;
        }
    }

    /**
     * Picks the date, then the time for a date-time field, starting from the param's value. A date-only value is the
     * picked day at midnight UTC (its row shows it in UTC); the date half waits in the view model for the time.
     */
    private void showDatePicker(Param param, Input.InputType type) {
        boolean dateOnly = type == Input.InputType.INLINE_DATE_PICKER;
        Calendar calendar = dateOnly ? Calendar.getInstance(TimeZone.getTimeZone("UTC")) : Calendar.getInstance();
        // An empty or non-date value leaves the calendar at now, so the pickers open on today.
        if (param.getParamValue() instanceof DateParamValue && !param.getParamValue().isEmpty()) {
            calendar.setTimeInMillis(((DateParamValue) param.getParamValue()).getTime());
        }
        new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            if (dateOnly) {
                // Example: picking 5 March stores the millis of 5 March 00:00:00.000 UTC, whatever
                // the device's zone.
                calendar.set(year, month, day, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                paramViewModel.saveParamValue(new DateParamValue(param.getParamField(), calendar.getTimeInMillis()));
                return;
            }
            // Only year, month and day change here. Hour, minute and seconds keep the previous
            // value, or now, until the time picker sets them.
            calendar.set(year, month, day);
            // The date is parked in the view model, and the time callback reads it back from
            // there.
            paramViewModel.setDateValue(new DateParamValue(param.getParamField(), calendar.getTimeInMillis()));
            new TimePickerDialog(requireContext(), (timeView, hour, minute) -> {
                DateParamValue date = paramViewModel.getDateValue();
                // The calendar is reset from the parked value before hour and minute are applied,
                // so the saved value joins the picked date with the picked time.
                calendar.setTimeInMillis(date.getTime());
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                date.setTime(calendar.getTimeInMillis());
                paramViewModel.saveParamValue(date);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(requireContext())).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // ---- QR rows (ParamRowAdapter's QR holder) ----

    /** The row's camera icon, shown while the field is empty: the barcode scanner reads the value. */
    @Override
    public void onDelete(Param param, int position) {
        // Saved because the result arrives later in onActivityResult with only the scanned text.
        scanParamId = param.getId();
        // The scanner is themed with the brand and primary colours, each paired with white.
        BarcodeActivity.launchForResult(this, REQUEST_SCAN, "barcode", new BarcodeActivity.Theme(
                themeColors.getBrandColor(), Color.WHITE, themeColors.getPrimaryColor(), Color.WHITE));
    }

    /** The row's undo icon, shown once the field holds a value: clears it. */
    @Override
    public void onAdd(Param param, int position) {
        // Stored as an empty StringParamValue rather than null.
        paramViewModel.saveParamValue(new StringParamValue(param.getParamField(), ""));
    }

    /** Text typed in the row; the single-entry style sends every change. */
    @Override
    public void onToggle(Param param, int position, boolean send) {
        // When send is false, the edit stays in the row and nothing is saved yet.
        if (send) {
            paramViewModel.saveParamValue(param.getParamValue());
        }
    }

    @Override
    public void onMove(Param param, int position) {
        // Moving a row, like tapping it, only records its position as selected in the view model.
        paramViewModel.setSelectedIndex(position);
    }

    @Override
    public void onItemClick(Param param, int position, View view) {
        paramViewModel.setSelectedIndex(position);
    }

    // ---- image rows (ImageParamLayout reports through the ImageInputController) ----

    /** The row's add icon: the user chooses the camera or the gallery. */
    @Override
    public void onImageCleared() {
        // The user's choice comes back through onOptionSelected.
        new ImagePickerDialog().show(getChildFragmentManager(), ImagePickerDialog.TAG);
    }

    /** A thumbnail's delete icon: that image leaves the value. */
    @Override
    public void onImageDataSet(ImageParamValue.ImageData media) {
        // Edits a clone of the controller's current image and saves it through the view model, the
        // same path addImage uses.
        ImageParamValue image = (ImageParamValue) imageInputController.getImage().clone();
        image.getImageData().remove(media);
        paramViewModel.saveParamValue(image);
    }

    @Override
    public void onOptionSelected(ImagePickerDialog.ImageSource source) {
        if (source == ImagePickerDialog.ImageSource.TAKE_PHOTO) {
            // The camera always writes to this one cache file. onActivityResult copies it to the
            // vault and then deletes it.
            photoFile = new File(requireContext().getCacheDir(), "param_photo.jpg");
            // The camera app gets a content URI from FileProvider with write permission granted;
            // the authority must match the provider this app declares.
            Uri output = FileProvider.getUriForFile(requireContext(), "com.zennetec.requestor.mam.blackberry.fileprovider", photoFile);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_PHOTO);
        } else if (source == ImagePickerDialog.ImageSource.OPEN_GALLERY) {
            // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream, which
            // addImage needs.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_GALLERY);
        }
    }

    /** Keeps the picked picture in the file vault (as a signature is kept) and adds it to the image param's value. */
    private void addImage(Uri uri, String contentType) {
        // Key example: param_image_ followed by the current time in milliseconds.
        String fileKey = "param_image_" + System.currentTimeMillis();
        // Both streams close when the block ends, even when the copy fails.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = fileVault.openOutputStream(fileKey)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure to open or copy is logged, and the value is left unchanged.
            Timber.e(e);
            return;
        }
        ImageParamValue image = (ImageParamValue) imageInputController.getImage().clone();
        // A missing content type falls back to image/jpeg.
        image.addImageData(new ImageParamValue.ImageData(fileKey, contentType != null ? contentType : "image/jpeg"));
        paramViewModel.saveParamValue(image);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any of the three requests changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SCAN && data != null && scanParamId != null) {
            // Looked up by the id saved in onDelete; if no param has that id now, the scan is
            // dropped.
            Param param = paramViewModel.getModelInternal().findParam(scanParamId);
            if (param != null) {
                paramViewModel.saveParamValue(new StringParamValue(param.getParamField(), data.getStringExtra("barcode")));
            }
        } else if (requestCode == REQUEST_PHOTO && photoFile != null) {
            addImage(Uri.fromFile(photoFile), "image/jpeg");
            // Deleted after addImage returns, whether or not the copy into the vault succeeded.
            photoFile.delete();
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The type comes from the content resolver first, then from the URI's file extension.
            // If both are null, addImage falls back to image/jpeg.
            String type = requireContext().getContentResolver().getType(data.getData());
            addImage(data.getData(), type != null ? type : MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(data.getData().toString())));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // R.id.submit is the id onOptionsItemSelected matches, and SHOW_AS_ACTION_ALWAYS keeps the
        // item in the toolbar rather than the overflow.
        menu.add(Menu.NONE, R.id.submit, Menu.NONE, R.string.submit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            // Same path as the done button.
            onDoneClicked(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositionSelected(int position) {
        paramViewModel.setSelectedIndex(position);
    }

    @Override
    public void onValueChanged(ParamValue value) {
        paramViewModel.saveParamValue(value);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_params, container, false);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // Shared with the activity and the input screens.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);

        // Lets the binding's LiveData expressions update with the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(themeColors);
        binding.setCacheParams(paramViewModel);

        setupToolbar();

        adapter = new ParamRowAdapter(offlineModeController, themeColors, imageInputController, fileVault);
        // This fragment is the adapter's param, value and focus listener and the image
        // controller's listener, so every row event comes back here.
        adapter.setParamListener(this);
        adapter.setValueListener(this);
        adapter.setFocusListener(this);
        imageInputController.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.fab.setOnClickListener(this::onDoneClicked);

        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and re-added for a new view.
        paramViewModel.getParamsLiveData().observe(getViewLifecycleOwner(), adapter::setParams);
        return binding.getRoot();
    }
}
