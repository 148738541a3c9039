/*
 * Base for loaders that run a named operation for a request. setRequest stores the request and
 * wraps it in a RequestHelper. load looks up the OperationBean for the current operation name,
 * sets it and invokes it. The request and the operation name must both be set before load is
 * called.
 */
package com.solririx.portal.loader;

import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.mydbc.bean.OperationBean;
import com.solririx.mydbc.repository.OperationConfigRepository;
import com.solririx.utils.RequestHelper;

import javax.servlet.http.HttpServletRequest;

public class AbstractLoader extends AbstractBusinessExecutor {

    private RequestHelper requestHelper;
    private String operation;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public RequestHelper getRequestHelper() {
        return requestHelper;
    }

    public void setRequestHelper(RequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    public void setRequest(HttpServletRequest request) {
        // A null request is ignored, and any earlier request and helper stay in place.
        if (request == null) {
            return;
        }
        super.setRequest(request);
        setRequestHelper(new RequestHelper(request));
    }

    public void load() {
        OperationBean operationBean = OperationConfigRepository.getOperationConfig(getOperation());
        setOperationBean(operationBean);
        invoke();
    }

    public static void main(String[] args) {

    }

}
