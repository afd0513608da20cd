/*
 * Lists downloadable fonts, each row with a download-or-delete button and a progress label, and
 * renders the last entry of the data list as a "no more" footer instead of a font. A static slot,
 * mDownloadPosition, marks the row being downloaded (-1 when idle), and a static list,
 * mDownloadFont, holds the names of fonts on disk. Click handlers, tasks posted by the batch
 * thread and the HttpManagerUtil callbacks all read and write these two. A download writes
 * <name>.ttf under GlobalConfig.PROJECT_FONT and then updates the name list, the progress and the
 * slot. oneKeyDownload starts a loop that claims the next missing font whenever the slot is free,
 * and setContinue stops it.
 */
package com.telmeto.hprinter.ui.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmeto.hprinter.R;
import com.telmeto.hprinter.event.DataEvent;
import com.telmeto.hprinter.model.FontResult;
import com.telmeto.hprinter.net.HttpManagerUtil;
import com.telmeto.hprinter.net.RequestDownFileDataListener;
import com.telmeto.hprinter.utils.GlobalConfig;
import com.telmeto.hprinter.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * -1 means no download is running; otherwise it holds the adapter position of the downloading
     * row. It is static, so every FontAdapter instance shares it, and volatile because the batch
     * thread reads it.
     */
    public static volatile int mDownloadPosition = -1;
    /**
     * Font names without the ".ttf" suffix. getFilesAllName and onDownloadSuccess add to it, and
     * delete removes from it. A row shows the delete icon when its name is present.
     */
    public static ArrayList<String> mDownloadFont = new ArrayList<>();

    /**
     * Holds the last percent reported by the running download. Every row sets its label from it,
     * but only the downloading row makes the label visible.
     */
    private int mProgress = 0;
    private List<FontResult> mDataList = new ArrayList<>();
    /**
     * setContinue and onDownloadSuccess write this flag. The batch thread's loop reads it, and so
     * does the task that loop posts.
     */
    private volatile boolean isContinue = true;//一键下载线程是否继续运行
    public FontAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer (type 2). With 5 entries, positions 0 to 3 show
        // fonts and 4 shows the footer, so the last element of mDataList is never drawn as a font.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_item_h_font_adapter, parent, false);
            return new MyHolder(view);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.my_include_h_no_more, parent, false);
        return new NoMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // Footer rows have no data to bind.
        if (viewType == 2)  return;

        FontResult model = mDataList.get(position);

        MyHolder myHolder = (MyHolder) holder;
        Glide.with(mContext).load(model.getFontImage()).into(myHolder.mFontImage);

        // Only the row in the download slot swaps its button for the progress label.
        if (position == mDownloadPosition) {
            myHolder.mDownloadImage.setVisibility(View.GONE);
            myHolder.mProgress.setVisibility(View.VISIBLE);
        } else {
            myHolder.mDownloadImage.setVisibility(View.VISIBLE);
            myHolder.mProgress.setVisibility(View.GONE);
        }

        myHolder.mProgress.setText(mProgress + "%");

        if (mDownloadFont.contains(model.getFontName())) {
            myHolder.mDownloadImage.setImageResource(R.mipmap.delete_font);
        } else {
            myHolder.mDownloadImage.setImageResource(R.mipmap.download_font);
        }

        myHolder.mDownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDownloadFont.contains(model.getFontName())) {
                    deleteFile(model, position);
                } else {

                    // A click starts a download only when the slot is free. The slot is set before
                    // notifyDataSetChanged so the redraw already shows the progress label. While
                    // another download runs, a toast says only one font can download at a time.
                    if (mDownloadPosition == -1) {
                        mDownloadPosition = position;

                        notifyDataSetChanged();

                        visitDownloadFont(model, position);
                    } else {
                        ToastUtil.show(mContext, mContext.getString(R.string.one_font_can_download_one_time));
                    }

                }

            }
        });

    }

    private void deleteFile(FontResult model, int position) {
        delete(model);

        // The payload is the button's view id. This adapter only overrides the two-argument
        // onBindViewHolder, so RecyclerView's default binding rebinds the whole row.
        notifyItemChanged(position,R.id.my_item_font_adapter_download);
    }

    /**
     * Each call sets isContinue and starts a new background thread. While the slot is free, the
     * thread sleeps 100 ms and then posts a scan to the main thread, and it keeps doing so until
     * isContinue turns false. An interrupt is only printed, and the loop goes on.
     */
    public void oneKeyDownload() {

        isContinue = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (isContinue) {
                    if (mDownloadPosition == -1) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The scan and the claim run on the main thread, which owns the lists.
                        handlerUI.post(new Runnable() {
                            @Override
                            public void run() {
                                // The check is repeated on the main thread because several scans
                                // can be queued before the first one claims the slot, or
                                // setContinue may have stopped the loop since the post.
                                if (!isContinue || mDownloadPosition != -1) return;
                                // The bound size() - 1 leaves out the footer entry. Entries are
                                // scanned in list order, so the first font whose name is missing
                                // from mDownloadFont is taken. If every name is present, nothing
                                // is claimed and the next poll scans again.
                                for (int i = 0; i < mDataList.size() - 1; i++) {
                                    FontResult model = mDataList.get(i);
                                    if (!mDownloadFont.contains(model.getFontName())) {
                                        // The slot is claimed before the request starts, so the
                                        // next pass does not pick a second font.
                                        mDownloadPosition = i;

                                        // Message 101 goes back through handlerUI.handleMessage,
                                        // which redraws the rows and then starts visitDownloadFont
                                        // for the slot claimed here.
                                        Message message = Message.obtain();
                                        message.what = 101;
                                        message.obj = model;
                                        handlerUI.sendMessage(message);
                                        break;
                                    }

                                }
                            }
                        });
                    }
                }
            }
        }).start();

    }

    /**
     * Passing false ends the batch loop, but passing true does not start a thread. A running
     * request is cancelled when the slot is claimed. This method resets the progress and redraws,
     * but it does not clear mDownloadPosition itself.
     */
    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
        if (mDownloadPosition != -1) HttpManagerUtil.cancelCall();

        mProgress = 0;
        notifyDataSetChanged();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * adapter, so tasks posted from the batch thread run on that thread.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 101 is handled. The redraw shows the claimed row's progress label before
            // the download for that slot starts.
            if (msg.what == 101) {
                notifyDataSetChanged();

                FontResult model = (FontResult) msg.obj;
                visitDownloadFont(model, mDownloadPosition);
            }
        }
    };

    private void delete(FontResult fontResult) {
        // The path is built the same way as in visitDownloadFont, so this removes the file a
        // download wrote.
        String fileName = GlobalConfig.PROJECT_FONT + File.separator + fontResult.getFontName() + ".ttf";
        File file = new File(fileName);

        // The file is deleted only when its canonical path lies inside the font directory. The
        // name is dropped from the list either way, so the row shows the download icon again.
        if (isInFontDir(file)) {
            file.delete();
        }

        for (int i = 0; i < mDownloadFont.size(); i++) {
            if (mDownloadFont.get(i).equals(fontResult.getFontName())) {
                mDownloadFont.remove(i);
            }
        }
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links, so the prefix test compares real
     * locations. The separator added to base stops "/a/fonts2/x.ttf" from matching the base
     * "/a/fonts". Any IOException counts as outside the directory.
     */
    private static boolean isInFontDir(File file) {
        try {
            String base = new File(GlobalConfig.PROJECT_FONT).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void visitDownloadFont(FontResult fontResult, int position) {
        String fileName = GlobalConfig.PROJECT_FONT + File.separator + fontResult.getFontName() + ".ttf";
        // A target outside the font directory frees the slot and redraws without sending a
        // request, which lets the batch loop claim the next font.
        if (!isInFontDir(new File(fileName))) {
            mProgress = 0;
            mDownloadPosition = -1;
            notifyDataSetChanged();
            return;
        }
        HttpManagerUtil.downFile(fontResult.getFontUrl(), fileName, new RequestDownFileDataListener() {
            @Override
            public void onDownloadFailed(String result) {
                // On failure the font is looked up through the slot, not the captured fontResult.
                // Its file and name are then deleted, and the slot is freed.
                FontResult fontResult = mDataList.get(mDownloadPosition);
                delete(fontResult);

                mProgress = 0;
                mDownloadPosition = -1;

                notifyDataSetChanged();
            }

            @Override
            public void onDownloadSuccess() {
                mDownloadFont.add(fontResult.getFontName());
                mProgress = 0;
                mDownloadPosition = -1;

                // This compares sizes only. With 6 entries, one footer and 5 names, it counts as
                // complete, which stops the batch loop and posts DataEvent(1161). Names in
                // mDownloadFont that match no row also count toward the total.
                if (mDownloadFont.size() == mDataList.size() - 1) {
                    isContinue = false;
                    EventBus.getDefault().post(new DataEvent(1161));
                }

                notifyDataSetChanged();
            }

            @Override
            public void onDownloadProgress(int progress) {
                mProgress = progress;
                // Only the row whose position was passed in when this download began is redrawn.
                notifyItemChanged(position, R.id.my_item_font_adapter_progress);
            }
        });

    }

    /**
     * The contents are replaced while mDataList stays the same list object, so later changes to
     * the caller's list do not show. The last element of list becomes the footer.
     */
    public void changeDataList(List<FontResult> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the file names in path with their last four characters cut off, and also adds each
     * one that mDownloadFont does not hold yet to it. Returns an empty list when path cannot be
     * listed.
     */
    public static List<String> getFilesAllName(String path){
        File file=new File(path);
        File[] files=file.listFiles();
        if (files == null){
            return new ArrayList<>();
        }
        List<String> s = new ArrayList<>();
        for(int i =0;i<files.length;i++){
            // The last four characters are cut, so "abc.ttf" becomes "abc". A file name shorter
            // than four characters makes substring throw StringIndexOutOfBoundsException.
            if (!mDownloadFont.contains(files[i].getName().substring(0, files[i].getName().length() - 4))) {
                mDownloadFont.add(files[i].getName().substring(0, files[i].getName().length() - 4));
            }
            s.add(files[i].getName().substring(0, files[i].getName().length() - 4));

        }
        return s;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes when the list is reordered or
        // replaced.
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView mFontImage;
        private ImageView mDownloadImage;
        private TextView mProgress;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mFontImage = itemView.findViewById(R.id.my_item_font_adapter_image);
            mDownloadImage = itemView.findViewById(R.id.my_item_font_adapter_download);
            mProgress = itemView.findViewById(R.id.my_item_font_adapter_progress);
        }
    }

    class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
