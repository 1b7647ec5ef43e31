/*
 * Downloads the poetry, surname and solar-term datasets into the local database on first run and
 * reports completion to MainView. checkInitData reads the initData preference. When it is unset,
 * dataQueue is filled and a chain runs one request at a time, each step starting the next from its
 * onNext: poetry sets first, then surnames, then solar terms, which sets initData and calls
 * onInitDataComplete. Every request goes through requestByDataId, which asks for an address by
 * data id and then fetches it with requestUrl. When initData is already set, completion is posted
 * after 100 ms.
 */
package com.prilania.datapoetry1550.ui.mime.main;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.prilania.datapoetry1550.dao.DataBaseManager;
import com.prilania.datapoetry1550.entitys.DataBean;
import com.prilania.datapoetry1550.entitys.PoetryEntity;
import com.prilania.datapoetry1550.entitys.SolarTermsEntity;
import com.prilania.datapoetry1550.entitys.SurnameEntity;
import com.prilania.datapoetry1550.entitys.VtbBaseResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MainPresenterImpl extends BaseCommonPresenter<MainView> implements MainPresenter {

    /**
     * Holds the poetry datasets still to fetch; fetchNextPoetry polls one per step, and the chain
     * moves on to surnames once the queue is empty.
     */
    Queue<DataBean> dataQueue = new LinkedBlockingQueue<>();

    public MainPresenterImpl(MainView view) {
        super(view);
    }

    /**
     * A download step's callback: a failed request hides the loading dialog and asks for the app to
     * be reopened, which downloads again since initData stays unset.
     */
    private abstract class DownloadCallBack extends SimpleMyCallBack {
        @Override
        public void onError(APIException ex) {
            super.onError(ex);
            view.hideLoading();
            ToastUtils.showShort("数据请求失败,请重新打开app");
        }
    }

    /**
     * 初始化数据队列并开始请求
     */
    private void queueDataSets(Context context) {
        // Each DataBean pairs a name, later stored as the poetry type and used to choose the field
        // mapping, with the id passed to requestByDataId; nine sets are fetched in this order.
        dataQueue.add(new DataBean("唐诗", "BQZDELIS1119704389238665216"));
        dataQueue.add(new DataBean("诗经", "XSLXBQNQ1051545346452500480"));
        dataQueue.add(new DataBean("乐府", "MUFDRHGZ1051545388877885440"));
        dataQueue.add(new DataBean("楚辞", "LGZYRSJS1053633487611113472"));
        dataQueue.add(new DataBean("送别", "OZOQGVHK1053633540975243264"));
        dataQueue.add(new DataBean("劝学", "IKLMNSIH1053633606188281856"));
        dataQueue.add(new DataBean("边塞", "NZYETMLA1053633646298411008"));
        dataQueue.add(new DataBean("文言文", "TIPKQJFY1053655990047879168"));
        dataQueue.add(new DataBean("节日类", "ZSTRORSL1122495620968624128"));
        // The queue is non-empty here, so the first poll in fetchNextPoetry returns a set.
        fetchNextPoetry(context);
    }

    //姓氏数据
    private void fetchSurnames(Context context) {
        requestByDataId("BHBCVVRG1134547400493641728", new DownloadCallBack() {
            @Override
            public void onNext(Object response) {
                // The response arrives as a generic object, so it is serialised back to JSON and
                // parsed into typed entities.
                List<SurnameEntity> list = mGson.fromJson(mGson.toJson(response), new TypeToken<List<SurnameEntity>>() {}.getType());
                DataBaseManager.getInstance(context.getApplicationContext()).getSurnameDao().insert(list);
                fetchSolarTerms(context);
            }
        });
    }


    //节气文化
    private void fetchSolarTerms(Context context) {
        requestByDataId("CMXDAAJT1137476321149202432", new DownloadCallBack() {
            @Override
            public void onNext(Object response) {
                List<SolarTermsEntity> list = mGson.fromJson(mGson.toJson(response), new TypeToken<List<SolarTermsEntity>>() {}.getType());
                DataBaseManager.getInstance(context.getApplicationContext()).getSolarTermsDao().insert(list);
                // The flag is set only after the last dataset is stored, so an interrupted run
                // leaves it unset and the next checkInitData downloads again from the start.
                SPUtils.getInstance().put("initData", true);
                view.hideLoading();
                view.onInitDataComplete();
            }
        });
    }



    /**
     * 通知数据初始化完成
     */
    private void notifyInitComplete() {
        view.onInitDataComplete();
    }

    /**
     * 获取下一个数据集
     */
    private void fetchNextPoetry(Context context) {
        // The next set is requested only from onNext. If a request fails, the chain stops here, the
        // loading dialog is hidden with a message, and initData stays unset.
        final DataBean dataBean = dataQueue.poll();
        // Because the callback captures dataBean, it keeps this set's name for the mapping below
        // even after later polls.
        requestByDataId(dataBean.getDataId(), new DownloadCallBack() {
            @Override
            public void onError(APIException ex) {
                super.onError(ex);
                ex.printStackTrace();
            }

            @Override
            public void onNext(Object response) {
                List<PoetryEntity> list = mGson.fromJson(mGson.toJson(response), new TypeToken<List<PoetryEntity>>() {}.getType());
                for (PoetryEntity poetryEntity: list){
                    poetryEntity.setType(dataBean.getName());
                    // For 唐诗 and 节日类, the shared name, belong, translation and thought fields are
                    // filled from that set's own fields; every other set only gets its type set.
                    if (TextUtils.equals("唐诗",dataBean.getName())){
                        poetryEntity.setName(poetryEntity.getTitle());
                        poetryEntity.setBelong(poetryEntity.getAuthor());
                        poetryEntity.setTranslation(poetryEntity.getTranslate());
                        poetryEntity.setThought(poetryEntity.getBriefAnalysis());
                    }else if (TextUtils.equals("节日类",dataBean.getName())){
                        poetryEntity.setName(poetryEntity.getTitle());
                        // Example: author A with chaodai B gives belong "A[B]".
                        poetryEntity.setBelong(poetryEntity.getAuthor()+"["+poetryEntity.getChaodai()+"]");
                        poetryEntity.setTranslation(poetryEntity.getFanyi());
                        poetryEntity.setThought(poetryEntity.getPingxi());
                    }
                }
                DataBaseManager.getInstance(context.getApplicationContext()).getPoetryDao().insert(list);
                // The isEmpty check before recursing keeps the poll in fetchNextPoetry from ever
                // returning null, and the next download starts only here, so downloads stay one at
                // a time.
                if (!dataQueue.isEmpty()) {
                    fetchNextPoetry(context);
                } else {
                    fetchSurnames(context);
                }
            }
        });
    }

    public void requestByDataId(String dataId, SimpleMyCallBack receivedData) {
        String url = "https://resource.example/data/getOssUrlByDataId?dataId=" + dataId;
        // The first response is read as a VtbBaseResult whose data is passed as the address to
        // requestUrl.
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onError(APIException ex) {
                super.onError(ex);
                // Forwarding lets the caller's DownloadCallBack hide the loading dialog and show
                // its toast.
                receivedData.onError(ex);
            }

            @Override
            public void onNext(Object response) {
                VtbBaseResult result = mGson.fromJson(mGson.toJson(response), VtbBaseResult.class);

                // 10000 is the success code. Any other code hides the loading dialog, shows the server
                // message, or a fallback toast, and receivedData is never called. A failed request
                // goes on to receivedData's onError.
                if (result.getCode() == 10000) {
                    // The caller's callback is handed to the second request, so its onNext
                    // receives the dataset itself, not this wrapper.
                    requestUrl(result.getData().toString(), receivedData);
                } else {
                    view.hideLoading();
                    ToastUtils.showShort(StringUtils.isEmpty(result.getMsg()) ? "数据请求失败,请重新打开app" : result.getMsg());
                }
            }
        });
    }

    @Override
    public void checkInitData(Context context) {
        // 首次进来检测数据是否下载
        if (!SPUtils.getInstance().getBoolean("initData")) {
            // The loading dialog stays up until the chain ends, when fetchSolarTerms or a failed
            // step hides it.
            view.showLoadingDialog();
            ToastUtils.showShort("正在初始化数据，请稍后");
            queueDataSets(context);
        } else {
            // 使用 RxJava3 的调度器延迟执行
            AndroidSchedulers.mainThread().scheduleDirect(
                    () -> notifyInitComplete(),
                    100,
                    TimeUnit.MILLISECONDS
            );
        }
    }

    public void requestUrl(String url, SimpleMyCallBack receivedData) {
        // receivedData is passed straight through, so its onNext and onError receive this
        // request's outcome directly.
        newMyConsumer(mApiWrapper.commonRequest_get_object(url),receivedData);
    }
}
