//Hi
#include <string>

/*
 * A small class whose file checks the counting of comment lines.
 */

class Counter
{
//Hello
public:
	int count( const std::string& text )
	{
		int n = 0;

		// a line comment
		for( unsigned i = 0; i < text.size(); i++ )
		{
			/* a comment on one line */
			if( text[ i ] == ' ' )
				n++;
		}

		/*
		 * a block comment
		 * over four lines
		 */
		return n;
	}

	// another line comment

	/*
	 * no more members
	 */
};

// end
