package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.g.g;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.nos.model.NosTransferInfo;
import com.netease.nimlib.sdk.nos.model.NosTransferProgress;

/**
 * NOS服务观察者声明
 */
@g
public interface NosServiceObserve {
    /**
     * 观察或取消观察文件上传下载进度回调
     *
     * @param observer 进度回调observer
     * @param register true为注册，false为注销
     */
    void observeNosTransferProgress(Observer<NosTransferProgress> observer, boolean register);

    /**
     * 观察或取消观察文件上传下载状态回调
     *
     * @param observer 状态变更回调observer
     * @param register true为注册，false为注销
     */
    void observeNosTransferStatus(Observer<NosTransferInfo> observer, boolean register);
}
