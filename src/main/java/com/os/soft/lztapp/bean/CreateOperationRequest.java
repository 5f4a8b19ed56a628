package com.os.soft.lztapp.bean;

import java.util.List;

/**
 * Body of the operation-log upload: the user's recorded operations.
 */
public class CreateOperationRequest {
    private List<?> operations;

    public List<?> getOperations() {
        return operations;
    }

    public void setOperations(List<?> operations) {
        this.operations = operations;
    }
}
