/*
 * Screen for requesting cards from the stock of one card type. It reads that type from the
 * starting intent, shows its count in the toolbar, and queries the presenter for stock items
 * matching a search keyword. The keyword is held in searchKeyword and sent with the card type
 * under the cardStockQuery tag on first load, on the search button and on the clear icon. Results
 * come back through onPrepaidCardStockLoaded, which switches between the list and an empty-state
 * layout. A text watcher shows the clear icon only while the search box has text.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.PrepaidCardStockAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.model.PrepaidCardStockEntity;
import com.zenlemex.dumbo.model.PrepaidCardTypeEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.PrepaidCardStockContract;
import com.zenlemex.dumbo.presenter2.PrepaidCardStockPresenter;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

/**
 * 会员卡库存
 */
public class PrepaidCardStockActivity
        extends LifecycleBaseActivity<PrepaidCardStockContract.Presenter>
        implements PrepaidCardStockContract.View2 {

    /**
     * The keyword last sent to the presenter. It starts empty, so the first query carries an empty
     * keyword, and it changes only when search or clear is clicked, not as the user types.
     */
    private String searchKeyword = "";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @BindView(R.id.title_rv)
    RelativeLayout rvTitle;

    @BindView(R.id.rv_prepaid_card_stock)
    RecyclerView rvPrepaidCardStock;

    @BindView(R.id.ed_prepaid_search)
    EditText edPrepaidSearch;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.ll_no_date)
    LinearLayout llNoDate;

    Activity activity;

    /**
     * Card type passed in by the starting screen; read in initData and reused by every query for
     * its card type.
     */
    private PrepaidCardTypeEntity.DataBean cardType;

    @Override
    public void onPrepaidCardStockLoaded(PrepaidCardStockEntity data, String tag) {
        if ("prepaidCardTypeDataSuccess".equals(tag)){
            List<PrepaidCardStockEntity.DataBean> dataList = data.getData();
            // Null and empty lists both show the no-data layout and hide the list; only a
            // non-empty list gets a new adapter.
            if (dataList != null){
                if (dataList.size() > 0){
                    llNoDate.setVisibility(View.GONE);
                    rvPrepaidCardStock.setVisibility(View.VISIBLE);
                    PrepaidCardStockAdapter stockAdapter
                            = new PrepaidCardStockAdapter(dataList,PrepaidCardStockActivity.this);
                    rvPrepaidCardStock.setAdapter(stockAdapter);
                }else {
                    llNoDate.setVisibility(View.VISIBLE);
                    rvPrepaidCardStock.setVisibility(View.GONE);
                }
            }else {
                llNoDate.setVisibility(View.VISIBLE);
                rvPrepaidCardStock.setVisibility(View.GONE);
            }
        }else if ("prepaidCardTypeDataFailed".equals(tag)){
            // A failure with no code shows the message. Codes 072, 078, 079, 080, 081 and 082 show
            // nothing, and other codes show the message.
            if (StringUtils.isEmpty(data.getErrorCode())) {
                showToast(data.getMessage());
            }else {
                if (data.getErrorCode().equals("072") || data.getErrorCode().equals("078") || data.getErrorCode().equals("079") || data.getErrorCode().equals("080") ||
                        data.getErrorCode().equals("081") || data.getErrorCode().equals("082")){

                }else {
                    showToast(data.getMessage());
                }
            }
        }else if ("prepaidCardTypeDataException".equals(tag)){
            showToast(getString(R.string.elephant_exception));
        }
    }

    /**
     * Errors passed here show the same fixed text as exceptions.
     */
    @Override
    public void onPrepaidCardStockError(Throwable e) {
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    public PrepaidCardStockContract.Presenter createPresenter() {
        return new PrepaidCardStockPresenter(this, this);
    }

    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarText.setVisibility(View.VISIBLE);
        rvTitle.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setText("申请领卡");

        rvPrepaidCardStock.setLayoutManager(new LinearLayoutManager(this));
        rvPrepaidCardStock.setNestedScrollingEnabled(false);
        rvPrepaidCardStock.setHasFixedSize(true);
        rvPrepaidCardStock.addItemDecoration(new SpaceItemDecoration(20));

        edPrepaidSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the box holds at least one character; this
                // neither changes searchKeyword nor starts a query.
                if (editable != null){
                    if (editable.length()>0){
                        ivDelete.setVisibility(View.VISIBLE);
                    }else {
                        ivDelete.setVisibility(View.GONE);
                    }
                }else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initData() {
        // Precondition: the starting intent must carry a PrepaidCardTypeEntity.DataBean under
        // StringUtils.cardTypeExtraKey. Otherwise cardType is null and the next line throws
        // NullPointerException.
        cardType = (PrepaidCardTypeEntity.DataBean) getIntent().getSerializableExtra(StringUtils.cardTypeExtraKey);
        mToolbarText.setText("库存：" + cardType.getBalcard());

        presenter.queryPrepaidCardStock(new HashMap<>(ApiRequests.bindCard(searchKeyword,cardType.getCardType())), "cardStockQuery");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_card_stock);
        initView();
        // initView must run first, because it binds the toolbar text that initData writes the
        // stock count into.
        initData();
    }

    @OnClick(R.id.toolbar_left)
    public void onFinishClicked() {
        AppManager.getInstance().finishLastActivity();
    }

    @OnClick(R.id.iv_delete)
    public void onClearSearchClicked(){
        // The keyword is reset before the query, so the stock reloads with an empty keyword;
        // emptying the box then hides the clear icon through the watcher.
        searchKeyword = "";
        edPrepaidSearch.setText("");
        presenter.queryPrepaidCardStock(new HashMap<>(ApiRequests.bindCard(searchKeyword,cardType.getCardType())), "cardStockQuery");
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked(){
        // The current box text becomes the keyword, so an empty box sends an empty keyword, just
        // as clearing does.
        searchKeyword = edPrepaidSearch.getText().toString();
        presenter.queryPrepaidCardStock(new HashMap<>(ApiRequests.bindCard(searchKeyword,cardType.getCardType())), "cardStockQuery");
    }
}
