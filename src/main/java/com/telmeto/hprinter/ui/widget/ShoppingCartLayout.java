/*
 * Holds a toggleable shop link and fetches the printer's serial number. initChildView must run
 * once the first two children, a TextView and then an ImageView, exist. Until then, taps do
 * nothing. getDeviceSn queries the printer off the main thread. It stores the result on the
 * application-wide printer property and posts an event-bus notice.
 */
package com.telmeto.hprinter.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmeto.hprinter.R;
import com.telmeto.hprinter.app.MyApp;
import com.telmeto.hprinter.component.contant.Extras;
import com.telmeto.hprinter.example.directprinttools.LTPTelmetoPrintUtils;
import com.telmeto.hprinter.ui.base.activity.BaseActivity;
import com.telmeto.hprinter.ui.home.activity.GeneralWebActivity;
import com.telmeto.hprinter.utils.EventBusUtils;
import com.telmeto.hprinter.utils.StringUtil;
import com.telmeto.hprinter.utils.ToastUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShoppingCartLayout extends RelativeLayout {

  private Subscription mSubscription;
  private TextView mTvShopping;
  private ImageView mIvShopping;
  private String mSaleLink;
  private boolean mShowSaleLink;

  public ShoppingCartLayout(Context context) {
    this(context, null);
  }

  public ShoppingCartLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShoppingCartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  public void initChildView() {
    // With no children there is nothing to bind, so the call can simply be repeated later. With
    // only one child, the image field is null and initListener fails.
    if (getChildCount() <= 0) {
      return;
    }
    mTvShopping = (TextView) getChildAt(0);
    mIvShopping = (ImageView) getChildAt(1);
    initListener();
  }

  private void initListener() {

    mIvShopping.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // setShowSaleLink changes only this flag, not the text's visibility. If the two disagree,
        // the first tap leaves the text as it was.
        mShowSaleLink = !mShowSaleLink;
        mTvShopping.setVisibility(mShowSaleLink ? VISIBLE : GONE);
      }
    });

    mTvShopping.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no link stored, a toast appears instead of opening an empty page.
        if (StringUtil.isEmpty(mSaleLink)) {
          ToastUtil.show(MyApp.getContext(), "无商城链接");
        } else {
          Intent intent = new Intent(MyApp.getContext(), GeneralWebActivity.class);
          intent.putExtra(Extras.COMMON_URL, mSaleLink);
          intent.putExtra(Extras.COMMON_TITLE, getContext().getString(R.string.official_mall));
          getContext().startActivity(intent);
        }
      }
    });
  }

  public void getDeviceSn() {
    // Any query still running is cancelled, so only the latest result is delivered.
    stopSubscription();
    mSubscription = Observable.create(new Observable.OnSubscribe<String>() {
      @Override
      public void call(Subscriber<? super String> subscriber) {
        // The print helper is created once and cached on the application. Its constructor needs
        // this view's context cast to BaseActivity, so the layout must sit in such an activity.
        if (((MyApp) getContext().getApplicationContext()).getLTPTelmetoPrintUtils() == null) {
          ((MyApp) getContext().getApplicationContext())
              .setLTPTelmetoPrintUtils(new LTPTelmetoPrintUtils((BaseActivity) getContext()));
        }
        LTPTelmetoPrintUtils ltpTelmetoPrintUtils =
            ((MyApp) getContext().getApplicationContext()).getLTPTelmetoPrintUtils();

        StringBuilder paper = new StringBuilder();
        StringBuilder ppi = new StringBuilder();
        StringBuilder sdk = new StringBuilder();
        StringBuilder deviceType = new StringBuilder();
        StringBuilder deviceName = new StringBuilder();
        StringBuilder recognizeHead = new StringBuilder();
        int printerType = MyApp.printerProperty.getPrinterType();
        // GetDeviceInfo fills the builders as out-parameters. Only the sdk builder's text is
        // emitted, and that is what gets saved as the serial number.
        ltpTelmetoPrintUtils.GetDeviceInfo(printerType, paper, ppi, sdk, deviceType, deviceName,
            recognizeHead);
        subscriber.onNext(sdk.toString());
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
          @Override
          public void call(String sn) {
            MyApp.printerProperty.setPrinterSerialNumber(sn);
            EventBusUtils.postEmpty(1199);
          }
        }, new Action1<Throwable>() {
          // Query errors are dropped, so on failure the serial number keeps its old value and no
          // event is posted.
          @Override
          public void call(Throwable throwable) {

          }
        });
  }

  public void stopSubscription() {
    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
    }
  }

  public void setSaleLink(String saleLink) {
    mSaleLink = saleLink;

  }

  public void setShowSaleLink(boolean showSaleLink) {
    mShowSaleLink = showSaleLink;
  }
}
