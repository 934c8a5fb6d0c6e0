package com.wellebex.winner.application.hsactivity.register.views;

/**
 * Posted to a Handler (never started), so doQuickRegister runs on that handler's thread.
 */
class QuickRegisterThread extends Thread {
    
    
    final QuickRegisterView view;


    QuickRegisterThread(QuickRegisterView view) {
        this.view = view;
    }


    @Override
    public void run() {
        view.doQuickRegister();
    }

}
