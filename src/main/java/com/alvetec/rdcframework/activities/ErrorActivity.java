package com.alvetec.rdcframework.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.capture.ui.BitmapViewHolder;
import app.capture.ui.ColoredTextViewHolder;
import app.capture.ui.ImageViewHolder;
import app.capture.ui.TextViewHolder;
import app.capture.ui.ThemeColors;
import app.capture.ui.TitleSubtitleViewHolder;
import app.capture.ui.UiUtils;
import app.check.CheckViewModel;
import app.deposit.data.AppSettings;
import app.deposit.data.CheckFormatter;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

/**
 * An activity that shows the error (or warning) messages for a particular deposit item.
 * The index of the item to show messages for is passed as an intent extra.
 */
public class ErrorActivity extends androidx.appcompat.app.AppCompatActivity
{
    // A single deposit item for which a warnings may appear.
    private DepositCheck checkItem;

    // The recycler view.
    private RecyclerView recyclerView;

    // The adapter for the recycler view.
    private ErrorAdapter adapter;

    // Fetched when the activity starts, this contains the theme color for this activity.
    ThemeColors themeColors;

    /**
     * Create the error activity.
     * @param savedInstanceState The saved state. The intent extra "com.alvetec.deposit.selectedItemIndex"
     *                           identifies which item in the list the message is for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set theme color
        themeColors = ThemeColors.getInstance();
        int theme = themeColors.theme;
        // Only a positive theme resource is applied.
        if ( theme > 0 )
            setTheme(theme);

        setContentView(LayoutIds.activity_error);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if ( actionBar != null )
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        UiUtils.applyToolbarTheme(this, toolbar);

        this.setTitle(this.getResources().getString(StringIds.error_title));

        // Initialize the ViewModel
        final CheckViewModel viewModel = new ViewModelProvider(this).get(CheckViewModel.class);

        // A null item is ignored. Each later non-null value rebuilds the adapter from scratch.
        viewModel.getDepositLiveData().observe(this, new Observer<DepositItem>()
        {

            @Override
            public void onChanged(final DepositItem depositItem)
            {
                if (depositItem == null)
                {
                    return;
                }
                // Bundle.getInt() returns 0 for an absent key, so a missing extra selects the
                // first item in the list.
                checkItem =  depositItem.items.get(getIntent().getExtras().getInt("com.alvetec.deposit.selectedItemIndex"));
                adapter = new ErrorAdapter(checkItem);
                recyclerView = findViewById(ViewIds.error_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * The error adapter contains a list of recycled views. There are different view types as
     * defined within the adapter.
     *
     * The items list is built during construction. The list contains the order of individual
     * elements in order.
     */
    public class ErrorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        // A reference to the check item for which errors have been reported.
        private final DepositCheck checkItem;

        // Number of rows that belong to the front section.
        private int frontCount = 0;

        // The view types of the rows, in order.
        private final List<Integer> items;
        private final int typeHeader = 0;
        private final int typeBitmap = 1;
        private final int typeTitle = 2;
        private final int typeImage = 3;
        private final int typeText = 4;
        private final int typeTextAlt = 5;

        /**
         * Row layout example: 2 front reasons, plus 1 back reason with a back image. This gives
         * front rows 0 header, 1 image, 2–3 titles, 4 text (frontCount 5). Back rows are 5 header,
         * 6 image, 7 title, 8 text, then 9 bitmap.
         */
        public ErrorAdapter(DepositCheck _checkItem)
        {
            checkItem = _checkItem;

            // [typeHeader, typeImage, typeTitle N*, typeText|typeTextAlt], [typeHeader, [typeImage], typeTitle N*, [typeText]], typeBitmap
            items = new ArrayList<>();
            // Without front reasons no front rows exist and frontCount stays 0. isFront() is then
            // false for every position.
            if ( checkItem.resultsFront.size() > 0 )
            {
                items.add(typeHeader);
                items.add(typeImage);
                // frontCount must be increased for exactly each row added to the front section,
                // because isFront() and bindDetail() both index from it.
                frontCount = 2;
                for ( String each : checkItem.resultsFront )
                {
                    items.add(typeTitle);
                    frontCount++;
                }
                // typeTextAlt only marks the row; both kinds create a TextViewHolder, and
                // bindTitle() re-checks usesStandardFrontNote() to choose the text.
                items.add(checkItem.usesStandardFrontNote() ? typeText : typeTextAlt);
                frontCount++;
            }

            if ( checkItem.resultsBack.size() > 0 )
            {
                items.add(typeHeader);
                // The back image gates both the image row and the note row, and bindDetail()
                // assumes the same condition when offsetting back titles.
                if ( checkItem.hasBackImage() )
                    items.add(typeImage);
                for ( String each : checkItem.resultsBack )
                {
                    items.add(typeTitle);
                }
                if ( checkItem.hasBackImage() )
                    items.add(typeText);
            }

            // The bitmap row is always last and always lies outside the front section.
            items.add(typeBitmap);
        }

        /**
         * Binds an image to a view.
         */
        private void bindImage(boolean front, ImageView imageView)
        {
            DepositCheck.BitmapCallback callback = new DepositCheck.BitmapCallback()
            {
                @Override
                public void onBitmapLoaded(Bitmap bitmap)
                {
                    imageView.setImageBitmap(bitmap);
                }
            };
            // Front rows load the FRONTBW slot and back rows the BACKBW slot. The callback then
            // sets the bitmap on this image view.
            DepositCheck.ColorSlot colorSlot = front ? DepositCheck.ColorSlot.FRONTBW : DepositCheck.ColorSlot.BACKBW;
            AppSettings.getInstance().loadBitmap(checkItem, colorSlot, 0, callback);
            imageView.setContentDescription(front ? getString(StringIds.front_image) : getString(StringIds.back_image));
        }

        /**
         * Determines if the specified layout position is a front or back.
         * @return True if the position shows front-found data.
         */
        private boolean isFront(int position)
        {
            // Relies on the front section occupying positions 0 to frontCount-1, which the
            // constructor guarantees.
            return position < frontCount;
        }

        /**
         * Binds the note text for the front or back.
         */
        private void bindTitle(boolean front, TextViewHolder textViewHolder)
        {
            if ( front )
                textViewHolder.textView.setText(checkItem.usesStandardFrontNote() ? getString(StringIds.front_note) : getString(StringIds.front_note_alt));
            else
                textViewHolder.textView.setText(StringIds.back_note);
        }

        /**
         * Binds one reason row with its title, detail and icon.
         */
        private void bindDetail(boolean front, TitleSubtitleViewHolder titleSubtitleViewHolder, int position)
        {
            // Front titles start after the header and image rows (position 2). Back titles start
            // after the front section and the back header, plus one if the back image row is
            // present. With frontCount 5 and a back image, back titles start at 7, so position 7
            // maps to reason 0.
            int startTypeTitle = front ? 2 : frontCount + 1 + (checkItem.hasBackImage() ? 1 : 0);
            int index = position - startTypeTitle;

            String reason = front ? checkItem.resultsFront.get(index) : checkItem.resultsBack.get(index);

            titleSubtitleViewHolder.titleView.setText(CheckFormatter.getTitle(getApplicationContext(), front, reason));
            titleSubtitleViewHolder.subtitleView.setText(Html.fromHtml(CheckFormatter.getDetail(getApplicationContext(), checkItem, front, reason)));
            // The icon and color follow the reason itself, not the section it appears in:
            // isFrontItem() reasons get the warning icon and color, all others the error ones.
            Drawable drawable = CheckFormatter.isFrontItem(reason) ? ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ic_warning) : ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ic_error);
            int color = CheckFormatter.isFrontItem(reason) ? themeColors.getWarningColor(getApplicationContext()) : themeColors.getDangerColor(getApplicationContext());
            titleSubtitleViewHolder.iconView.setImageDrawable(drawable);
            DrawableCompat.setTint(DrawableCompat.wrap(titleSubtitleViewHolder.iconView.getDrawable()), color);
            titleSubtitleViewHolder.iconView.setContentDescription(CheckFormatter.isFrontItem(reason) ? getString(StringIds.warning) : getString(StringIds.error));

        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            return items.get(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof ColoredTextViewHolder)
            {
                ColoredTextViewHolder coloredTextViewHolder = (ColoredTextViewHolder) holder;
                // Header rows show FRONT or BACK depending on which section their position falls
                // in.
                coloredTextViewHolder.textView.setText(isFront(position) ? "FRONT" : "BACK");
            }
            else if (holder instanceof ImageViewHolder)
            {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                bindImage(isFront(position), imageViewHolder.imageView);
            }
            else if (holder instanceof TitleSubtitleViewHolder)
            {
                TitleSubtitleViewHolder titleSubtitleViewHolder = (TitleSubtitleViewHolder)holder;
                bindDetail(isFront(position), titleSubtitleViewHolder, position);
            }
            else if (holder instanceof TextViewHolder)
            {
                TextViewHolder textViewHolder = (TextViewHolder)holder;
                bindTitle(isFront(position), textViewHolder);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            switch (viewType)
            {
                case typeHeader:
                {
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_header, viewGroup, false);
                    return new ColoredTextViewHolder(v);
                }

                case typeTitle:
                {
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_title_subtitle, viewGroup, false);
                    return new TitleSubtitleViewHolder(v);
                }

                case typeText:
                case typeTextAlt:
                {
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_text, viewGroup, false);
                    return new TextViewHolder(v);
                }

                case typeBitmap:
                {
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_bitmap, viewGroup, false);
                    return new BitmapViewHolder(v);
                }

                case typeImage:
                {
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_image, viewGroup, false);
                    return new ImageViewHolder(v);
                }
            }

            // Any view type not in the list of constants is rejected.
            throw new IllegalArgumentException("unexpected viewType " + viewType);
        }
    }

    /**
     * Handle item selection in the toolbar.
     * @param item The menu item.
     * @return False if the item is not recognized, otherwise true is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }

        // Unrecognised items return false directly rather than deferring to the superclass.
        return false;
    }
}
