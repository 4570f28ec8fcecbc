/*
 * Settings list with two toggles, sound and vibration, that write straight to the midlet's static
 * flags. The state words are derived from those flags when the list is built, so each new list
 * reflects the current settings, and each toggle rewrites its own item's label with set. On a
 * device without vibration, item 1 reads a fixed notice.
 */
package bomber;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class SettingsList extends List implements CommandListener {

     BomberMidlet midlet;

     String vibrationState;
     String soundState;

  public SettingsList(BomberMidlet d) {
    super("Podesavanja",Choice.IMPLICIT);

      midlet = d;
    try{initCommands();

    } catch (Exception ex){ex.printStackTrace();}
      if (BomberMidlet.soundOn) {
        soundState = "ukljucen";
        } else {
          soundState = "iskljucen";
        }


         if (BomberMidlet.vibrationOn) {
            vibrationState = "ukljucena";
          } else {
                vibrationState = "iskljucena";
          }
           populateItems();


  }


   private void initCommands() throws Exception{
    this.setCommandListener(this);
    addCommand(new Command("Nazad", Command.EXIT, 1));
  }

  public void commandAction(Command c,Displayable s){
    if (c.getCommandType() == Command.EXIT) { midlet.showMainMenu();}

    if ( (c == List.SELECT_COMMAND)){
      switch (getSelectedIndex()){

        case 0:    // Zvuk
        // The state fields only ever hold these literals, so comparing by identity tracks the
        // current setting.
        if (soundState=="ukljucen"){
          soundState = "iskljucen";
          BomberMidlet.soundOn = false;
        } else {
           soundState = "ukljucen";
           BomberMidlet.soundOn = true;
         }
        this.set(0,"Zvuk je "+soundState,null);

        break;
        case 1:    // Vibracije
        // Guarded so that selecting the fixed notice item leaves the flag and label untouched.
        if (BomberMidlet.vibrationSupported) {
        if (vibrationState=="ukljucena"){
          vibrationState = "iskljucena";
          BomberMidlet.vibrationOn = false;
        } else {
           vibrationState = "ukljucena";
           BomberMidlet.vibrationOn = true;
         }
        this.set(1,"Vibracija je "+vibrationState,null);}

        break;


        }
        System.gc();  }
  }

      public void populateItems()

      {

        append("Zvuk je "+soundState,null);


       if (BomberMidlet.vibrationSupported) {
            append("Vibracija je "+vibrationState,null);

          } else {
                append("Nema vibracije",null);
          }




       }

}
