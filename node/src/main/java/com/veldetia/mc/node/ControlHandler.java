package com.veldetia.mc.node;

/**
 * Control link handler.
 */
public interface ControlHandler {
    /**
     * Called on initialization of component.
     * @param service control record service
     */
    public void setControlService(ControlRecordService service);
    
    /**
     * Called for each control record arriving on the control link.
     */
    public void handleControl(ControlRecord record) throws Exception;
}
