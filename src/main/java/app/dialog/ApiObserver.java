/*
 * Turns the events of a reactive stream into four callbacks for one API call. A response whose
 * result code is 0 goes to onSuccess, any other result goes to onResultError, and stream or HTTP
 * failures go to onNetworkError. onFinish follows onComplete and every onError, so subclasses can
 * run cleanup in one place.
 */
package app.dialog;

import com.cw.sdklibrary.base.BaseResponse;
import com.cw.sdklibrary.util.DebugLog;

import retrofit2.HttpException;

public abstract class ApiObserver<M extends BaseResponse> extends ResultObserver {

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        dispatchResult((M) o);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if(e instanceof HttpException){
            HttpException ex=(HttpException)e;
            int errCode=ex.code();
            String errMsg=ex.getMessage();
            DebugLog.logDebug("code="+errCode);
            // For 502 and 404 the server's message is replaced by one fixed text, and for 504 by
            // another; other codes keep HttpException's own message.
            if(errCode==502||errCode==404){
                errMsg="服务器异常，请稍后再试";
            }else if(errCode==504){
                errMsg="网络不给力";
            }
            onNetworkError(errCode,errMsg);
        }else {//网络异常
            onNetworkError(-1,e.getMessage());
        }
        onFinish();
    }

    public void dispatchResult(M response){

        try{
            if(response.getResult() != null && response.getResult().getCode() == 0){
                onSuccess(response);
            }else if(response.getResult()!=null){
                onResultError(response.getResult().getCode(), response.getResult().getDesc());
            }else{
                onResultError(-1,"解析结果失败");
            }
        }catch (Exception e){
            // An exception thrown by a subclass callback, or by a null response, is routed here,
            // so it reaches onNetworkError with code -1 and is followed by onFinish.
            onError(e);
        }

    }

    public abstract void onSuccess(M response);
    public abstract void onResultError(int errorCode, String errorMessage);
    public abstract void onFinish();
    public abstract void onNetworkError(int errorCode, String errorMessage);

}
