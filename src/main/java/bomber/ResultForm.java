package bomber;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ResultForm extends Form implements CommandListener{ 
    
    //element for the form
    private TextField nameField;
    
    //references to the necessary objects
    ScoreTable scoreTable;
    BomberMidlet midlet;
    
    //stores the current players score
    int score;
    
    
    public ResultForm(BomberMidlet bm, int s) {
        // The title carries the score, e.g. "Rezultat: 120".
        super("Rezultat: " + s);
        score = s;
        midlet = bm;
        // The name field accepts at most 7 characters.
        try {
            //create the element
            nameField = new TextField("","",7,TextField.ANY);
            setCommandListener(this);
            addCommand(new Command("OK", Command.OK, 0));
            scoreTable = midlet.scoreTable;
            //add the elements
            this.append("Unesi svoje ime");
            this.append(nameField);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    //handles the commands registered to this form
    public void commandAction(Command c, Displayable d) {
        if (c.getLabel() == "OK") {
            //add the score, associating it with the name that the player entered
            if (nameField.getString().equals(""))
                {
              // An empty name is stored as rankLabel followed by " Bombarder".
              scoreTable.addScore(score,midlet.rankLabel + " Bombarder");

            }
            else {
               scoreTable.addScore(score,midlet.rankLabel + " " + nameField.getString() );

            }
            //reset now that it's saved
            GameCanvas.score = 0;
            midlet.showHighScores();
        }
    }
}
