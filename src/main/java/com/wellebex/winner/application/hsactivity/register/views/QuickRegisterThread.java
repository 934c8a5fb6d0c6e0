package com.wellebex.winner.application.hsactivity.register.views;

/**
 * Runs doQuickRegister on its own thread once started.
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
