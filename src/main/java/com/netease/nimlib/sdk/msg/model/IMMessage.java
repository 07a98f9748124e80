package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息
 */
public interface IMMessage extends Serializable {

    /**
     * 收发消息方向
     */
    MsgDirectionEnum getDirect();

    /**
     * 消息会话类型
     */
    SessionTypeEnum getSessionType();

    /**
     * 消息会话ID
     */
    String getSessionId();

    /**
     * 消息类型
     */
    MsgTypeEnum getMsgType();

    /**
     * 消息状态
     *
     * @see MsgStatusEnum
     */
    MsgStatusEnum getStatus();

    /**
     * 文本消息内容
     */
    String getContent();

    /**
     * 推送文本内容
     */
    String getPushContent();

    /**
     * 推送的自定义内容
     */
    Map<String, Object> getPushPayload();

    /**
     * 消息相关附件
     */
    MsgAttachment getAttachment();

    /**
     * 消息的扩展字段
     */
    Map<String, Object> getRemoteExtension();

    /**
     * 消息的本地扩展字段
     */
    Map<String, Object> getLocalExtension();

    /**
     * 该消息对方是否已读
     */
    boolean isRemoteRead();

    /**
     * 消息的唯一标识
     */
    String getUuid();

    /**
     * 消息发送方的账号
     *
     * @return String
     */
    String getFromAccount();

    /**
     * 消息发送方端类型
     *
     * @return int
     */
    int getFromClientType();

    /**
     * 消息发送方的昵称
     *
     * @return String
     */
    String getFromNick();

    /**
     * 获取消息附件上传/下载状态
     */
    AttachStatusEnum getAttachStatus();


    /**
     * 消息时间
     *
     * @return long
     */
    long getTime();

    /**
     * 获取消息的额外的推送属性
     *
     * @return MemberPushOption
     */
    MemberPushOption getMemberPushOption();

    /**
     * 自定义消息配置
     **/
    CustomMessageConfig getConfig();

    /**
     * 判断两个msg是否相等
     */
    boolean isTheSame(IMMessage msg);

    /**
     * 设置消息方向
     */
    void setDirect(MsgDirectionEnum direct);

    /**
     * 设置消息状态
     */
    void setStatus(MsgStatusEnum status);

    /**
     * 设置消息的文本内容
     */
    void setContent(String content);

    /**
     * 设置推送文本内容
     */
    void setPushContent(String pushContent);

    /**
     * 设置推送的自定义内容
     */
    void setPushPayload(Map<String, Object> pushPayload);

    /**
     * 设置消息的扩展内容
     */
    void setRemoteExtension(Map<String, Object> remoteExtension);

    /**
     * 设置消息的本地扩展内容
     */
    void setLocalExtension(Map<String, Object> localExtension);

    /**
     * 设置消息发送方的账号
     */
    void setFromAccount(String fromAccount);

    /**
     * 设置消息的相关附件。
     * @param attachment 附件
     * @see MsgAttachment
     */
    void setAttachment(MsgAttachment attachment);

    /**
     * 设置消息的附件状态
     */
    void setAttachStatus(AttachStatusEnum attachStatusEnum);

    /**
     * 消息的额外推送属性设置
     */
    void setMemberPushOption(MemberPushOption memberPushOption);

    /**
     * 自定义消息配置
     */
    void setConfig(CustomMessageConfig config);
}
